package app.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.analoglauncher.Launcher;

import helpers.Utils;

/**
 * Base of the launcher's screens: holds the context their views are built with and builds their
 * pages in the theme colour and the launcher's font.
 */
public abstract class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    // A full-size page with its title on top; it takes the taps so none reach the pager under it
    public LinearLayout createPage(String title) {
        Launcher launcher = Launcher.instance;
        LinearLayout page = new LinearLayout(context);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.parseColor("#" + launcher.theme_color));
        page.setClickable(true);
        TextView titleView = createEntry(title);
        Utils.styleText(titleView, 22, launcher.FontColor, launcher.FontColorCode, launcher.typeface, Typeface.BOLD);
        page.addView(titleView);
        return page;
    }

    // One line of a page: the launcher's font and font colour, padded by the launcher's unit
    public TextView createEntry(String text) {
        Launcher launcher = Launcher.instance;
        TextView entry = new TextView(context);
        entry.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        entry.setGravity(Gravity.CENTER_VERTICAL);
        entry.setPadding(2 * launcher.unit, launcher.unit, 2 * launcher.unit, launcher.unit);
        entry.setText(text);
        Utils.styleText(entry, 16, launcher.FontColor, launcher.FontColorCode, launcher.typeface, Typeface.NORMAL);
        return entry;
    }
}
