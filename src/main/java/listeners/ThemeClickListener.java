/*
 * Closes the settings overlay, then opens a dimmed full-screen dialog with one square swatch per
 * entry of COLORS. Tapping the backdrop closes the dialog. Tapping a swatch runs applyColor, which
 * saves the colour, stores it on the launcher, recolours the registered views and both keyboards,
 * and closes the dialog.
 */
package listeners;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;
import com.lw.analoglauncher.customkeyboard.CustomKeyboardView1;
import com.lw.analoglauncher.customkeyboard.CustomKeyboardView2;

import helpers.Utils;

// The settings panel's Theme color button: a row of colours; a pick becomes the theme colour
public final class ThemeClickListener implements View.OnClickListener
{
    /**
     * These are six-digit hex codes without '#', the same form saved in the theme colour
     * preference and passed on to recolor.
     */
    public static final String[] COLORS = {"215e5b", "3b4f8c", "8c3b5a", "c2571a", "4a8c3b", "5a3b8c"};

    public final Launcher launcher;

    public ThemeClickListener(Launcher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view)
    {
        launcher.hideOverlay();
        RelativeLayout backdrop = new RelativeLayout(launcher);
        backdrop.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The "D9" alpha byte makes the black backdrop mostly opaque.
        backdrop.setBackgroundColor(Color.parseColor("#D9000000"));
        backdrop.setOnClickListener(v -> Utils.closeDialog());
        LinearLayout row = new LinearLayout(launcher);
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        row.setLayoutParams(rowParams);
        row.setGravity(Gravity.CENTER);
        // Each swatch side is the screen width divided by the colour count plus two, which leaves
        // room for the margins. Six colours on a 1080 px screen give 135 px squares.
        int size = launcher.widthPix / (COLORS.length + 2);
        for (String color : COLORS)
        {
            View swatch = new View(launcher);
            LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(size, size);
            swatchParams.setMargins(launcher.unit / 2, 0, launcher.unit / 2, 0);
            swatch.setLayoutParams(swatchParams);
            swatch.setBackgroundColor(Color.parseColor("#" + color));
            // Each lambda captures its own loop colour, so every swatch applies the colour it
            // shows.
            swatch.setOnClickListener(v -> applyColor(color));
            row.addView(swatch);
        }
        backdrop.addView(row);
        Utils.showDialog(backdrop, "THEME_COLOR_DIALOG");
    }

    // Saves the colour and recolours the registered views and the keyboards
    public void applyColor(String color)
    {
        launcher.prefs.putString(R.string.pref_key__theme_color, color);
        launcher.theme_color = color;
        Launcher.viewRegistry.recolor(color);
        CustomKeyboardView1.setColor(color);
        CustomKeyboardView2.setColor(color);
        Utils.closeDialog();
    }
}
