/*
 * Shows the app list as one row per letter. Each row is a vertical LinearLayout with a header
 * TextView above a nested RecyclerView that holds that letter's apps through an AppAdapter.
 * setSections swaps in two parallel lists, where letters[i] heads sections[i], and redraws every
 * row. On each bind the nested list gets a fresh layout manager, grid or linear depending on
 * page.isGridType(), and a fresh AppAdapter, so switching between grid and list takes effect on
 * rebind.
 */
package applist;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.analoglauncher.Launcher;

import java.util.ArrayList;
import java.util.List;

import model.AppInfo;

// Rows of the app list: a letter header over that letter's apps, as a grid or a list
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionHolder>
{
    public final AppListPage page;
    /**
     * Index i of letters labels index i of sections. Rows are counted from letters alone, so
     * sections must be at least as long, or get(position) throws IndexOutOfBoundsException.
     */
    public List<String> letters = new ArrayList<>();
    public List<List<AppInfo>> sections = new ArrayList<>();

    public SectionAdapter(AppListPage page)
    {
        this.page = page;
    }

    /**
     * Both lists are kept by reference and not copied. Changing them afterwards without calling
     * this again leaves the adapter out of step.
     */
    public void setSections(List<String> letters, List<List<AppInfo>> sections)
    {
        this.letters = letters;
        this.sections = sections;
        // Every row is rebound, since the new sections may differ in count, order and contents.
        notifyDataSetChanged();
    }

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // With unit = 10 the header gets 30 px padding left and right and 10 px top and bottom.
        // Its 18sp text size does not depend on unit.
        int unit = Launcher.instance.unit;

        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView headerView = new TextView(parent.getContext());
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        headerView.setPadding(unit * 3, unit, unit * 3, unit);
        row.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView appsRecycler = new RecyclerView(parent.getContext());
        // The rows scroll with the page list, not on their own
        appsRecycler.setNestedScrollingEnabled(false);
        row.addView(appsRecycler, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return new SectionHolder(row, headerView, appsRecycler);
    }

    @Override
    public void onBindViewHolder(SectionHolder holder, int position)
    {
        holder.headerView.setText(letters.get(position));
        // The header style is read from the page on each bind, so a new typeface or colour appears
        // once rows are rebound.
        holder.headerView.setTypeface(page.headerStyle.typeface);
        holder.headerView.setTextColor(page.headerStyle.fontColor);

        // The same flag picks the layout manager and is passed to AppAdapter, so each item's
        // layout matches the arrangement around it.
        boolean grid = page.isGridType();
        if (grid)
        {
            // Launcher.gridColumns is the app grid's column count
            holder.appsRecycler.setLayoutManager(new GridLayoutManager(holder.appsRecycler.getContext(),
                    Launcher.instance.gridColumns));
        }
        else
        {
            holder.appsRecycler.setLayoutManager(new LinearLayoutManager(holder.appsRecycler.getContext()));
        }
        // Each bind replaces the nested recycler's adapter, dropping the previous section's views
        // from it.
        holder.appsRecycler.setAdapter(new AppAdapter(page, sections.get(position), grid));
    }

    @Override
    public int getItemCount()
    {
        return letters.size();
    }

    public static class SectionHolder extends RecyclerView.ViewHolder
    {
        public final TextView headerView;
        public final RecyclerView appsRecycler;

        public SectionHolder(LinearLayout row, TextView headerView, RecyclerView appsRecycler)
        {
            super(row);
            this.headerView = headerView;
            this.appsRecycler = appsRecycler;
        }
    }
}
