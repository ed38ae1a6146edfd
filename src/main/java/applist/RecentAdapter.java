/*
 * Fills a RecyclerView with one round icon for each entry of the page's recentApps list, in that
 * list's order, and a tap calls page.launchApp for that entry. All views are built in code:
 * onCreateViewHolder makes a padded RelativeLayout with a centred RecentIconView, and
 * onBindViewHolder gives it the app's icon, the theme colour and a click listener. Both the item
 * count and binding read page.recentApps directly, so the adapter has to be notified whenever that
 * list changes.
 */
package applist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import helpers.AppData;

import model.AppInfo;

// The recents row: the page's recent apps, latest first; a tap launches the app again
public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentHolder>
{
    public final AppListPage page;

    public RecentAdapter(AppListPage page)
    {
        this.page = page;
    }

    @Override
    public RecentHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Sizes scale from the launcher's unit. With unit = 10 the icon is 80 px square and the
        // item has 10 px padding. The icon's inner padding is 15 px (10 * 3 / 2 in integer math;
        // unit 3 would give 4).
        int unit = Launcher.instance.unit;
        int iconSize = unit * 8;

        RelativeLayout item = new RelativeLayout(parent.getContext());
        item.setPadding(unit, unit, unit, unit);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RecentIconView iconView = new RecentIconView(parent.getContext());
        iconView.setPadding(unit * 3 / 2, unit * 3 / 2, unit * 3 / 2, unit * 3 / 2);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        item.addView(iconView, iconParams);

        return new RecentHolder(item, iconView);
    }

    @Override
    public void onBindViewHolder(RecentHolder holder, int position)
    {
        final AppInfo app = page.recentApps.get(position);

        // The tag is set on every bind because a recycled holder still carries the package name of
        // its previous app.
        holder.item.setTag(R.string.TAG_APP_PACKAGE_NAME, app.packageName);
        holder.iconView.setImageDrawable(AppData.getDatabase().getIcon(app));
        // The theme colour is read again on each bind, so a colour change shows once items are
        // rebound.
        holder.iconView.setColor(Launcher.instance.theme_color);
        // A new listener is made on each bind so it captures this position's app; the final local
        // is what lets the anonymous class use it.
        holder.item.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                page.launchApp(app);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // The count is read live from the page, so it must match the list that onBindViewHolder
        // indexes.
        return page.recentApps.size();
    }

    public static class RecentHolder extends RecyclerView.ViewHolder
    {
        // The item view, tagged with the app's package name
        public final RelativeLayout item;
        public final RecentIconView iconView;

        public RecentHolder(RelativeLayout item, RecentIconView iconView)
        {
            super(item);
            this.item = item;
            this.iconView = iconView;
        }
    }
}
