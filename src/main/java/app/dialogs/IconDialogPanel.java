package app.dialogs;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.analoglauncher.Launcher;

import app.buttons.DialogButton;

import helpers.OverlayPanel;
import helpers.Utils;

/**
 * The panel of a home icon's dialogs (the app dialog, delete folder, an open folder): Back and
 * Home close it.
 */
public final class IconDialogPanel implements OverlayPanel {

    @Override
    public boolean handleBack() {
        close();
        return true;
    }

    @Override
    public boolean handleHome() {
        close();
        return true;
    }

    // takes the dialog away and gives the pager and the bars back
    public static void close() {
        Utils.closeDialog();
        Utils.setSystemBarColors("00000000", "02000000");
        Launcher.instance.pager.setVisibility(View.VISIBLE);
    }

    /**
     * A dialog button with an icon and a label, centred in the dialog's right half, clear of the
     * app's icon and name on the left; the caller sets its y and its click listener.
     */
    public static View createButton(Launcher launcher, int unit, int dialogWidth, int buttonWidth, int buttonHeight, int iconRes, String text) {
        DialogButton button = new DialogButton(launcher, launcher.theme_color);
        button.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        button.setOrientation(LinearLayout.HORIZONTAL);
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setX((dialogWidth * 3 / 2f - buttonWidth) / 2f);

        ImageView icon = new ImageView(launcher);
        int iconSize = buttonHeight - 2 * unit;
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.setMargins(2 * unit, 0, unit, 0);
        icon.setLayoutParams(iconParams);
        icon.setImageResource(iconRes);
        button.addView(icon);

        TextView label = new TextView(launcher);
        // the rest of the button's width, with a second line so that a label keeps all its words
        label.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        label.setText(text);
        label.setMaxLines(2);
        label.setIncludeFontPadding(false);
        Utils.styleText(label, 16, launcher.FontColor, "FFFFFF", launcher.typeface, Typeface.NORMAL);
        button.addView(label);
        return button;
    }
}
