package settings;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import java.io.IOException;
import java.util.HashSet;
import java.util.function.IntConsumer;

import app.base.ContextHolder;
import helpers.AppData;
import helpers.AppState;
import helpers.IconPackManager;
import helpers.Preferences;
import helpers.Utils;
import model.AppInfo;

/**
 * The "SETTING" screen and its states, read from the top of Launcher.screenStack:
 * SETTING_LOCKED_APP_VIEW (the app lock: password, lock an app, the locked apps),
 * LOCKED_SCREEN_VIEW (setting the password) and ICON_PACK (the icon pack in use).
 * Its entries start the handlers Launcher has.
 */
public final class SettingsScreen extends ContextHolder {
    // Page animation numbers in the order of R.array.page_animations; a number past 4 slides
    public static final int[] PAGE_ANIMATIONS = {9, 1, 2, 3, 4};

    public final Launcher launcher;

    public final Preferences prefs;

    public final LinearLayout page;

    // The page's lines, under its title
    public final LinearLayout entries;

    public SettingsScreen() {
        super(Launcher.instance);
        launcher = Launcher.instance;
        prefs = AppData.getPreferences();
        // An empty stack, or any state not named below, shows the main settings page.
        String state = Launcher.screenStack.isEmpty() ? "SETTING" : Launcher.screenStack.lastElement();
        switch (state) {
            case "SETTING_LOCKED_APP_VIEW":
                page = createPage(getString(R.string.app_lock));
                break;
            case "LOCKED_SCREEN_VIEW":
                page = createPage(getString(R.string.set_password));
                break;
            case "ICON_PACK":
                page = createPage(getString(R.string.icon_pack));
                break;
            default:
                page = createPage(getString(R.string.settings));
        }
        ScrollView scroll = new ScrollView(context);
        // Height 0 with weight 1 lets the scroll take the space left under the title.
        scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        entries = new LinearLayout(context);
        entries.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(entries);
        page.addView(scroll);
        // The show methods add to entries, so they run only after it has been created and
        // attached.
        switch (state) {
            case "SETTING_LOCKED_APP_VIEW":
                showAppLock();
                break;
            case "LOCKED_SCREEN_VIEW":
                showPasswordForm();
                break;
            case "ICON_PACK":
                showIconPack();
                break;
            default:
                showSettings();
        }
    }

    public View getView() {
        return page;
    }

    public String getString(int resId) {
        return context.getResources().getString(resId);
    }

    public void addEntry(String text, View.OnClickListener listener) {
        TextView entry = createEntry(text);
        entry.setOnClickListener(listener);
        entries.addView(entry);
    }

    // An entry whose choices open under it on a tap; a tap on a choice hands over its index
    public void addChoices(String text, String[] choices, IntConsumer onChoice) {
        LinearLayout choiceList = new LinearLayout(context);
        choiceList.setOrientation(LinearLayout.VERTICAL);
        // Choices start hidden until the entry is tapped.
        choiceList.setVisibility(View.GONE);
        choiceList.setPadding(2 * launcher.unit, 0, 0, 0);
        // The entry goes in before choiceList, so the choices open directly under it.
        addEntry(text, view -> choiceList.setVisibility(choiceList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        for (int i = 0; i < choices.length; i++) {
            // The lambda captures this copy; each choice gets its own index.
            final int choice = i;
            TextView choiceView = createEntry(choices[i]);
            choiceView.setOnClickListener(view -> onChoice.accept(choice));
            choiceList.addView(choiceView);
        }
        entries.addView(choiceList);
    }

    public void showSettings() {
        // Yes hands Launcher the reset request's OK result
        addEntry(getString(R.string.reset_all_settings), view -> Utils.showConfirmDialog(getString(R.string.reset_all_settings_question),
                () -> launcher.onActivityResult(1005, Activity.RESULT_OK, null), "RESET_SETTINGS"));
        // switchPage recreates the launcher, which then reads the saved number
        addChoices(getString(R.string.page_animation), context.getResources().getStringArray(R.array.page_animations), choice -> {
            // The index is mapped through PAGE_ANIMATIONS, so the first choice saves 9; the array
            // needs as many numbers as R.array.page_animations has items.
            prefs.putInt(R.string.pref_key__pager_animation_number, PAGE_ANIMATIONS[choice]);
            launcher.switchPage(PAGE_ANIMATIONS[choice]);
        });
        // The fonts of assets/fonts, after the system font (a path no asset has)
        String[] fontFiles;
        try {
            fontFiles = context.getAssets().list("fonts");
        } catch (IOException e) {
            // When the list fails, only the system font is offered.
            fontFiles = new String[0];
        }
        String[] fontNames = new String[fontFiles.length + 1];
        String[] fontPaths = new String[fontFiles.length + 1];
        fontNames[0] = getString(R.string.system_font);
        fontPaths[0] = "sans-serif";
        for (int i = 0; i < fontFiles.length; i++) {
            // Drops the last extension: "Roboto.ttf" shows as "Roboto", "a.b.ttf" as "a.b", and a
            // name without a dot stays as it is.
            fontNames[i + 1] = fontFiles[i].replaceFirst("\\.[^.]*$", "");
            fontPaths[i + 1] = "fonts/" + fontFiles[i];
        }
        // fontNames and fontPaths share indexes, so a choice's index picks its path.
        addChoices(getString(R.string.font), fontNames, choice -> {
            prefs.putString(R.string.pref_key__font_path, fontPaths[choice]);
            launcher.refreshTypeface();
        });
        addEntry(getString(R.string.keyboard), view -> Utils.openScreen("APPLY_KEYBOARD"));
        addEntry(getString(R.string.app_lock), view -> Utils.openScreen("SETTING_LOCKED_APP_VIEW"));
        addEntry(getString(R.string.icon_pack), view -> Utils.openScreen("ICON_PACK"));
    }

    public void showAppLock() {
        addEntry(getString(R.string.set_password), view -> Utils.openScreen("LOCKED_SCREEN_VIEW"));
        // The picked app comes back to Launcher for request 1002, which locks it
        addEntry(getString(R.string.lock_an_app), view -> Utils.startAppPicker(1002));
        TextView header = createEntry(getString(R.string.locked_apps));
        Utils.styleText(header, 18, launcher.FontColor, launcher.FontColorCode, launcher.typeface, Typeface.BOLD);
        entries.addView(header);
        HashSet<String> lockedApps = AppState.lockedApps;
        if (lockedApps.isEmpty()) {
            entries.addView(createEntry(getString(R.string.no_locked_apps)));
            return;
        }
        for (String key : lockedApps) {
            // Keys are "activity##package"; an app the catalogue lacks shows its package
            AppInfo app = AppData.getDatabase().appMap.get(key);
            entries.addView(createEntry(app != null ? app.appName : key.split("##")[1]));
        }
    }

    public void showPasswordForm() {
        EditText password = addPasswordField(R.string.set_password);
        EditText confirmation = addPasswordField(R.string.confirm_password);
        addEntry(getString(R.string.save), view -> {
            String text = password.getText().toString();
            // An empty password and a mismatched confirmation get the same message, and nothing is
            // saved.
            if (text.isEmpty() || !text.equals(confirmation.getText().toString())) {
                Toast.makeText(context, getString(R.string.passwords_differ), Toast.LENGTH_SHORT).show();
                return;
            }
            // Saved before Launcher gets the result, so the password is in place when request 241
            // is handled.
            prefs.putString(R.string.pref_key__saved_password, text);
            // Launcher's result for request 241 enables the password but leaves the screen open
            launcher.popScreen();
            launcher.onActivityResult(241, Activity.RESULT_OK, null);
        });
    }

    public EditText addPasswordField(int hintRes) {
        EditText field = new EditText(context);
        field.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        field.setHint(hintRes);
        Utils.styleText(field, 16, launcher.FontColor, launcher.FontColorCode, launcher.typeface, Typeface.NORMAL);
        // Keeps the colour and halves an opaque alpha: 0xFF112233 becomes 0x80112233.
        field.setHintTextColor(launcher.FontColor & 0x80FFFFFF);
        entries.addView(field);
        return field;
    }

    public void showIconPack() {
        // The launcher's own icons unless IconPackManager applied an installed pack
        String name = getString(R.string.default_icons);
        if (IconPackManager.isApplied) {
            try {
                PackageManager packageManager = context.getPackageManager();
                name = packageManager.getApplicationLabel(packageManager.getApplicationInfo(IconPackManager.currentPackage, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                // Without the pack's label, its package name is shown instead.
                name = IconPackManager.currentPackage;
            }
        }
        entries.addView(createEntry(name));
    }
}
