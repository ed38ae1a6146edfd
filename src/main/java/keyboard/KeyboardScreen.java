package keyboard;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import java.util.ArrayList;

import app.base.ContextHolder;
import app.keyboard.KeyboardAdapter;
import app.keyboard.SwitchListener;
import helpers.AppData;
import helpers.Preferences;
import helpers.Utils;

/**
 * The "APPLY_KEYBOARD" screen: the "use default keyboard" switch over the list of the launcher's
 * keyboards, which shows only while the switch is off.
 */
public final class KeyboardScreen extends ContextHolder {
    public final Preferences prefs;

    // The page; the list is its last child while shown
    public final LinearLayout container;

    public final RecyclerView content;

    public final KeyboardAdapter adapter;

    public KeyboardScreen() {
        super(Launcher.instance);
        Launcher launcher = Launcher.instance;
        prefs = AppData.getPreferences();
        container = createPage(context.getResources().getString(R.string.keyboard));
        Switch useDefault = new Switch(context);
        useDefault.setText(R.string.use_default_keyboard);
        useDefault.setPadding(2 * launcher.unit, launcher.unit, 2 * launcher.unit, launcher.unit);
        Utils.styleText(useDefault, 16, launcher.FontColor, launcher.FontColorCode, launcher.typeface, Typeface.NORMAL);
        // The switch starts from the saved preference and is off when none is saved.
        useDefault.setChecked(prefs.getBoolean(R.string.pref_key__use_default_keyboard, false));
        container.addView(useDefault);
        ArrayList<Integer> keyboards = new ArrayList<>();
        // The list holds two entries, 1 and 2.
        keyboards.add(1);
        keyboards.add(2);
        adapter = new KeyboardAdapter(launcher, launcher, launcher.widthPix, launcher.heightPix, keyboards, launcher.appPackage,
                launcher.FontColorCode, launcher.FontColor, launcher.typeface, prefs, 1);
        content = new RecyclerView(context);
        // Height 0 with weight 1 makes the list fill the page below the switch and scroll inside
        // it.
        content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        content.setLayoutManager(new LinearLayoutManager(context));
        content.setAdapter(adapter);
        // The list is built either way, so a later switch change can add it as the page's last
        // child.
        if (!useDefault.isChecked()) {
            container.addView(content);
        }
        // Set after the first state, so that only the user's changes reach the listener
        useDefault.setOnCheckedChangeListener(new SwitchListener(this, 0));
    }

    public View getView() {
        return container;
    }

    // Rebinds the list: previews and the "applied" mark
    public void reload() {
        // Every row is rebound, since one apply can change the mark on more than one row.
        adapter.notifyDataSetChanged();
    }
}
