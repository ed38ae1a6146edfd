package helpers;

import android.app.ActivityOptions;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import app.core.IconTouchListener;
import app.core.ThemeItemConfig;
import app.dialogs.IconDialogPanel;
import app.handlers.DismissClickListener;
import applist.AppListPage;
import database.DatabaseAdapter;
import icons.AppIcon;
import icons.AppIconView;
import model.AppInfo;
import pager.ScreenPagerHandler;
import picker.AppPickerActivity;

// Helpers shared by the launcher's pages, screens and dialogs
public final class Utils
{
    // The views that showDialog put over the launcher, oldest first
    public static final ArrayList<View> overlays = new ArrayList<>();

    public static boolean isApiSupported()
    {
        // setSystemBarColors uses window calls that exist only from Lollipop on.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int getVersionCode()
    {
        try
        {
            // Falls back to 1 when the launcher's own package cannot be read.
            return Launcher.instance.getPackageManager().getPackageInfo(Launcher.instance.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return 1;
        }
    }

    // Colours are ARGB hex digits without '#', read as a number so that any length gives a colour
    public static void setSystemBarColors(String statusBarColor, String navigationBarColor)
    {
        Window window = Launcher.instance.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The low 32 bits are kept: "ff215e5b" parses as 4280376923 and becomes the int -14590373,
        // opaque. "215e5b" gets alpha 0, fully transparent. Non-hex digits or a value past a
        // long's range throw NumberFormatException.
        window.setStatusBarColor((int) Long.parseLong(statusBarColor, 16));
        window.setNavigationBarColor((int) Long.parseLong(navigationBarColor, 16));
    }

    public static void styleText(TextView view, int sizeSp, int color, String colorCode, Typeface typeface, int style)
    {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // colorCode wins whenever it is not null. It is hex without '#'.
        view.setTextColor(colorCode != null ? Color.parseColor("#" + colorCode) : color);
        view.setTypeface(typeface, style);
    }

    public static void setRoundedBackground(View view, String fillColor, String strokeColor, int strokeWidth, int radius)
    {
        GradientDrawable background = new GradientDrawable();
        // Both colours are hex without '#'.
        background.setColor(Color.parseColor("#" + fillColor));
        background.setStroke(strokeWidth, Color.parseColor("#" + strokeColor));
        background.setCornerRadius(radius);
        view.setBackground(background);
    }

    public static RelativeLayout createLoadingLayout(int width, int unit, String text, String backgroundColor, String textColor)
    {
        Launcher activity = Launcher.instance;
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        // Unlike setRoundedBackground, these colours must include their own '#'.
        layout.setBackgroundColor(Color.parseColor(backgroundColor));
        layout.setGravity(Gravity.CENTER);
        // Clickable so that touches stop here and do not reach the page under the loader.
        layout.setClickable(true);
        ProgressBar progressBar = new ProgressBar(activity);
        // The label is placed BELOW this id, so the bar needs one before the label's rules are
        // set.
        progressBar.setId(View.generateViewId());
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(8 * unit, 8 * unit);
        barParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        progressBar.setLayoutParams(barParams);
        layout.addView(progressBar);
        TextView label = new TextView(activity);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.BELOW, progressBar.getId());
        labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        label.setLayoutParams(labelParams);
        label.setText(text);
        label.setTextColor(Color.parseColor(textColor));
        layout.addView(label);
        return layout;
    }

    // Opens a screen by its name: popScreen shows the screen under the top of the stack
    public static void openScreen(String name)
    {
        Launcher.instance.hideOverlay();
        // Pushed twice: popScreen takes off the top entry and shows the one under it, so the name
        // stays on the stack once.
        Launcher.screenStack.push(name);
        Launcher.screenStack.push(name);
        Launcher.instance.popScreen();
    }

    // Shows a dialog in the screen holder under its name on the screen stack, so that Back pops it
    public static void showDialog(View view, String tag)
    {
        view.setTag(tag);
        // The list order follows the stack pushes, so closeDialog always takes the newest dialog.
        overlays.add(view);
        // The tag is also kept on the view, so closeDialog removes this same entry from the stack.
        Launcher.screenStack.push(tag);
        Launcher.instance.fragmentHolder.addView(view);
    }

    // Takes away the newest dialog that showDialog showed and is still shown
    public static void closeDialog()
    {
        if (!overlays.isEmpty())
        {
            // The view leaves the list even when it is already detached; only an attached view
            // also leaves the stack.
            View view = overlays.remove(overlays.size() - 1);
            if (view.getParent() != null)
            {
                Launcher.screenStack.remove(view.getTag());
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        // Cleared even when there was no dialog to close.
        Launcher.instance.overlayPanel = null;
    }

    // Takes away the dialogs and the settings panel
    public static void removeOverlays()
    {
        // Each closeDialog removes exactly one view from the list, so the loop ends.
        while (!overlays.isEmpty())
        {
            closeDialog();
        }
        Launcher.instance.overlayPanel = null;
        Launcher.instance.hideOverlay();
    }

    // A Yes/No question over the launcher: Yes closes it and runs onYes; No and Back only close it
    public static void showConfirmDialog(String question, Runnable onYes, String tag)
    {
        Launcher launcher = Launcher.instance;
        int unit = launcher.unit;
        RelativeLayout dialog = new RelativeLayout(launcher);
        dialog.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Alpha 0x80, about half-transparent black.
        dialog.setBackgroundColor(Color.parseColor("#80000000"));
        // Taps beside the box must not reach the screen under it
        dialog.setClickable(true);
        LinearLayout box = new LinearLayout(launcher);
        box.setOrientation(LinearLayout.VERTICAL);
        // Four fifths of the screen width, e.g. 864 px on a 1080 px screen.
        RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(launcher.widthPix * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        boxParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        box.setLayoutParams(boxParams);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(2 * unit, 2 * unit, 2 * unit, unit);
        dialog.addView(box);
        TextView text = new TextView(launcher);
        text.setText(question);
        styleText(text, 16, Color.DKGRAY, null, launcher.typeface, Typeface.NORMAL);
        box.addView(text);
        LinearLayout buttons = new LinearLayout(launcher);
        buttons.setGravity(Gravity.END);
        box.addView(buttons);
        TextView no = new TextView(launcher);
        no.setText(R.string.no);
        no.setPadding(2 * unit, 2 * unit, 2 * unit, unit);
        styleText(no, 15, 0, launcher.theme_color, launcher.typeface, Typeface.BOLD);
        no.setOnClickListener(view -> closeDialog());
        buttons.addView(no);
        TextView yes = new TextView(launcher);
        yes.setText(R.string.yes);
        yes.setPadding(2 * unit, 2 * unit, 0, unit);
        styleText(yes, 15, 0, launcher.theme_color, launcher.typeface, Typeface.BOLD);
        yes.setOnClickListener(view ->
        {
            // Closed before onYes runs: a dialog shown by onYes is then the newest, and closing
            // first would otherwise remove that new one.
            closeDialog();
            onYes.run();
        });
        buttons.addView(yes);
        showDialog(dialog, tag);
        // Set after showDialog, which does not touch overlayPanel, so Back closes this dialog.
        launcher.overlayPanel = new OverlayPanel()
        {
            @Override
            public boolean handleBack()
            {
                closeDialog();
                return true;
            }

            @Override
            public boolean handleHome()
            {
                // Home goes on and removes every overlay
                return false;
            }
        };
    }

    public static boolean isNetworkConnected()
    {
        ConnectivityManager manager = (ConnectivityManager) Launcher.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is up.
        return network != null && network.isConnected();
    }

    // Whether the screen brightness follows the light sensor
    public static boolean getBrightnessStatus()
    {
        // A missing setting reads as manual, so the result is false.
        return Settings.System.getInt(Launcher.instance.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static boolean isNfcOn()
    {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(Launcher.instance);
        // Null on devices without NFC, which counts as off.
        return adapter != null && adapter.isEnabled();
    }

    // Shows the catalogue again on the app list page (hidden apps may have changed); the catalogue
    // itself is read by AppListRefresher
    public static void reloadApps()
    {
        AppListPage page = Launcher.instance.appListPage;
        // Null until the pager has built the page.
        if (page != null)
        {
            page.loadApps();
        }
    }

    public static void clearCache()
    {
        AppData.getDatabase().clearCache();
    }

    // Loads an interstitial for a later turn when none is held
    public static void reloadAds()
    {
        if (Launcher.instance.mInterstitialAd == null)
        {
            Launcher.instance.loadInterstitialAd();
        }
    }

    // Closes the screens and dialogs before a reset
    public static void prepareReset()
    {
        Launcher.screenStack.clear();
        // The holder is emptied first, so removeOverlays finds the dialogs detached and only drops
        // them from the list; the stack is already clear.
        Launcher.instance.fragmentHolder.removeAllViews();
        removeOverlays();
    }

    public static void applyDefaultFont(PagerHandler pagerHandler)
    {
        // A PagerHandler that is not a ScreenPagerHandler throws ClassCastException.
        AppData.getPreferences().putString(R.string.pref_key__font_path, ((ScreenPagerHandler) pagerHandler).fontPath);
    }

    // Enter and exit animations by number: odd numbers fade, even numbers slide
    public static int getEnterAnimation(int number)
    {
        // Java's % keeps the sign, so -3 % 2 is -1: negative numbers slide. For example, 3 fades
        // and 4 slides.
        return number % 2 == 1 ? android.R.anim.fade_in : android.R.anim.slide_in_left;
    }

    public static int getExitAnimation(int number)
    {
        return number % 2 == 1 ? android.R.anim.fade_out : android.R.anim.slide_out_right;
    }

    // The pager's page animations: 1 fade, 2 zoom, 3 rotate, 4 depth; other numbers slide
    public static ViewPager.PageTransformer getPageTransformer(int number)
    {
        return (page, position) ->
        {
            // Clamped, so pages a full page or more away all get the end values. Number 4 at
            // position 0.5 gives alpha 0.5 and scale 0.875; number 3 gives -15 degrees.
            float distance = Math.min(1f, Math.abs(position));
            page.setAlpha(number == 1 || number == 4 ? 1f - distance : 1f);
            page.setScaleX(number == 2 || number == 4 ? 1f - distance / 4f : 1f);
            page.setScaleY(number == 2 || number == 4 ? 1f - distance / 4f : 1f);
            page.setRotationY(number == 3 ? position * -30f : 0f);
        };
    }

    // Locks the picked app: stores it in TAB_LOCKED_APPS and in the locked set
    public static void addAppDetail(AppDetail appDetail)
    {
        DatabaseAdapter.instance.addLockedApp(appDetail.packageName, appDetail.activityName);
        // Reloaded from the database, so the set matches what is stored.
        AppState.lockedApps = DatabaseAdapter.instance.getLockedApps();
    }

    // Drops the hidden apps from a rebuilt recents string
    public static void dropHiddenRecents(HashSet<String> keptKeys, StringBuilder recents, HashSet<String> hiddenApps)
    {
        for (String key : keptKeys)
        {
            if (hiddenApps.contains(key))
            {
                // Keys are "activity##package", and a recents entry reads "##package##activity//".
                // Each hidden key's entry must be in recents, and only its first occurrence goes.
                String[] parts = key.split("##");
                String entry = "##" + parts[1] + "##" + parts[0] + "//";
                int end = recents.indexOf(entry);
                // In "x##p##A//y##q##B//" with key "B##q", end is 10 and start is 7. Deleting from
                // 9 to 18 leaves "x##p##A//". With no "//" before the entry, deletion starts at 0.
                int start = recents.lastIndexOf("//", end);
                recents.delete(start < 0 ? 0 : start + 2, end + entry.length());
            }
        }
    }

    // The home icon or widget ("CLOCK", "BATTERY", "CALENDER") waiting for an app from the app
    // picker (request 1003); addSelectedApp puts the pick on it, or with pendingFolder makes the
    // icon a folder of its app and the pick
    public static AppIconView pendingIcon;
    public static String pendingWidget;
    public static boolean pendingFolder;

    // The icon of home slot `slot`: the app saved for it, else the catalogue's app at that place
    public static View createActionView(List<AppInfo> savedApps, int slot, ThemeItemConfig config)
    {
        AppInfo app = null;
        for (AppInfo saved : savedApps)
        {
            if (saved.iconNum == slot)
            {
                // With several saved apps on one slot, the last one wins.
                app = saved;
            }
        }
        AppDatabase database = AppData.getDatabase();
        // Falls back to the catalogue app at the same index. Slots past the catalogue's end get an
        // empty AppInfo.
        if (app == null && slot < database.apps.size())
        {
            AppInfo catalogueApp = database.apps.get(slot);
            // A copy carrying the slot as iconNum, so saveIcons stores it at this slot.
            app = new AppInfo(slot, catalogueApp.appName, catalogueApp.packageName, catalogueApp.activityName, "ICON", "", null);
        }
        if (app == null)
        {
            app = new AppInfo(slot, null, null, null, "ICON", "", null);
        }
        AppIconView iconView = new AppIconView(Launcher.instance, app, config);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
        for (int rule : config.alignRules)
        {
            params.addRule(rule);
        }
        iconView.setLayoutParams(params);
        // offsets from where the rules put it (the parent's top left without rules)
        iconView.setTranslationX(config.x);
        iconView.setTranslationY(config.y);
        IconTouchListener listener = new IconTouchListener();
        iconView.setOnClickListener(listener);
        iconView.setOnLongClickListener(listener);
        iconView.setClickable(config.clickable);
        iconView.setLongClickable(config.longClickable);
        // Registered so that saveIcons includes it.
        Launcher.viewRegistry.icons.add(iconView);
        return iconView;
    }

    // The locale of pref_key__language_code, or the device's when none is saved
    public static Locale getLanguageLocale()
    {
        String code = AppData.getPreferences().getString(R.string.pref_key__language_code, "");
        // For example, "fr" gives French; an empty code gives the device locale.
        return code.isEmpty() ? Locale.getDefault() : new Locale(code);
    }

    // A weekday's name in the language of pref_key__language_code, from its English name
    public static String translateWeekday(String englishName)
    {
        return translate(DateFormatSymbols.getInstance(Locale.ENGLISH).getWeekdays(),
                DateFormatSymbols.getInstance(getLanguageLocale()).getWeekdays(), englishName);
    }

    // A month's name in the language of pref_key__language_code, from its English name
    public static String translateMonth(String englishName)
    {
        return translate(DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths(),
                DateFormatSymbols.getInstance(getLanguageLocale()).getMonths(), englishName);
    }

    private static String translate(String[] englishNames, String[] names, String englishName)
    {
        // Both arrays come from DateFormatSymbols with the same layout, so a match at one index
        // names the same day or month. An unknown name comes back unchanged.
        for (int index = 0; index < englishNames.length; index++)
        {
            if (englishNames[index].equals(englishName))
            {
                return names[index];
            }
        }
        return englishName;
    }

    // Starts the intent in a new task when some activity handles it
    public static boolean startIfHandled(Context context, Intent intent)
    {
        // Added even when nothing handles the intent, since the caller's intent is changed in
        // place. NEW_TASK lets non-activity contexts start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null)
        {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    // Starts the app bound to a widget, saved as "activity##package"
    public static void openActivity(String key)
    {
        // A key without "##" throws ArrayIndexOutOfBoundsException.
        String[] parts = key.split("##");
        startIfHandled(Launcher.instance, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(parts[1], parts[0])));
    }

    public static void openClock(Context context)
    {
        startIfHandled(context, new Intent(AlarmClock.ACTION_SHOW_ALARMS));
    }

    // Opens the calendar app at today
    public static void openCalendar()
    {
        Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon().appendPath("time");
        // The calendar content URI takes the time to open at as milliseconds after "time".
        ContentUris.appendId(builder, System.currentTimeMillis());
        startIfHandled(Launcher.instance, new Intent(Intent.ACTION_VIEW).setData(builder.build()));
    }

    // The home header's settings dot
    public static void openSettings()
    {
        Launcher.instance.showSettingsPanel();
    }

    // Opens the app picker; the pick comes back to Launcher.onActivityResult with resultCode 1001
    public static void startAppPicker(int requestCode)
    {
        Launcher.instance.startActivityForResult(new Intent(Launcher.instance, AppPickerActivity.class), requestCode);
    }

    // The widgets' actions: "BIND_VIEW" binds an app picked for request 1003 to the widget named
    // by payload; "WEATHER" asks the provider (a package, may be null) to search for the weather
    public static void sendAction(String payload, String action)
    {
        if ("BIND_VIEW".equals(action))
        {
            // A stale icon is dropped, so the pick goes only to this widget.
            pendingIcon = null;
            pendingWidget = payload;
            startAppPicker(1003);
        }
        else if ("WEATHER".equals(action))
        {
            startIfHandled(Launcher.instance, new Intent(Intent.ACTION_WEB_SEARCH)
                    .putExtra(SearchManager.QUERY, Launcher.instance.getString(R.string.weather_query)).setPackage(payload));
        }
    }

    // Brings the home widgets and the weather views up to date
    public static void refreshAll()
    {
        // the weather view that calls this sits on the home page with the three widgets
        ViewRegistry registry = Launcher.viewRegistry;
        registry.clockWidget.update();
        ((View) registry.clockWidget).invalidate();
        registry.dateWidget.update();
        ((View) registry.dateWidget).invalidate();
        registry.statusWidget.update();
        ((View) registry.statusWidget).invalidate();
        registry.refreshDate();
    }

    // Starts an app, growing its window out of the given view
    public static void launchApp(AppDetail app, View view)
    {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app.packageName, app.activityName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // An uninstalled app resolves to null and is skipped rather than throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(Launcher.instance.getPackageManager()) != null)
        {
            Launcher.instance.startActivity(intent,
                    ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());
        }
    }

    // Shows a folder's name and apps over the launcher; a tap on an app closes the folder and launches it
    public static void openFolder(AppIconView folderView)
    {
        Launcher launcher = Launcher.instance;
        IconDialogPanel panel = new IconDialogPanel();
        launcher.overlayPanel = panel;
        // This unit is width/40, not launcher.unit. Cells are width/5, e.g. 216 px on a 1080 px
        // screen, so four columns fill 864 px.
        int unit = launcher.widthPix / 40;
        int cellSize = launcher.widthPix / 5;

        RelativeLayout container = new RelativeLayout(launcher);
        container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.setBackgroundColor(Color.parseColor("#D9000000"));
        // A tap on the dark backdrop dismisses the folder through the panel.
        container.setOnClickListener(new DismissClickListener(panel));

        LinearLayout body = new LinearLayout(launcher);
        RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        body.setLayoutParams(bodyParams);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        container.addView(body);

        TextView title = new TextView(launcher);
        title.setText(folderView.getConfiguredApp().folderName);
        title.setPadding(0, 0, 0, 2 * unit);
        styleText(title, 18, launcher.FontColor, "FFFFFF", launcher.typeface, Typeface.BOLD);
        body.addView(title);

        // four apps a row
        GridLayout grid = new GridLayout(launcher);
        grid.setColumnCount(4);
        body.addView(grid);
        for (AppInfo app : folderView.getFolderList())
        {
            AppIconView appView = new AppIconView(launcher, app, folderView.config);
            appView.setLayoutParams(new ViewGroup.LayoutParams(cellSize, cellSize));
            appView.setOnClickListener(view ->
            {
                // The folder is closed before the app starts.
                panel.handleBack();
                AppDetail detail = new AppDetail();
                detail.appName = app.appName;
                detail.packageName = app.packageName;
                detail.activityName = app.activityName;
                launchApp(detail, view);
            });
            grid.addView(appView);
        }
        showDialog(container, "FOLDER");
    }

    // Saves the apps and folders of the home icons
    public static void saveIcons()
    {
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (AppIcon icon : Launcher.viewRegistry.icons)
        {
            // Every registered icon must be an AppIconView, or this cast throws.
            apps.add(((AppIconView) icon).getConfiguredApp());
        }
        DatabaseAdapter.instance.saveIcons(apps, Launcher.instance, AppData.getPreferences());
    }

    // Puts the app picked for request 1003 on the widget or home icon waiting for it
    public static void addSelectedApp(String packageName, String activityName)
    {
        if (pendingWidget != null)
        {
            // The calendar keys are the default, so any name other than "CLOCK" or "BATTERY",
            // "CALENDER" included, lands on them.
            int changedKey = R.string.pref_key__is_default_calender_changed;
            int appKey = R.string.pref_key__default_calender_activity_pkg;
            if (pendingWidget.equals("CLOCK"))
            {
                changedKey = R.string.pref_key__is_default_clock_changed;
                appKey = R.string.pref_key__default_clock_activity_pkg;
            }
            else if (pendingWidget.equals("BATTERY"))
            {
                changedKey = R.string.pref_key__is_default_battery_changed;
                appKey = R.string.pref_key__default_battery_activity_pkg;
            }
            AppData.getPreferences().putBoolean(changedKey, true);
            // Stored as "activity##package", the form openActivity splits.
            AppData.getPreferences().putString(appKey, activityName + "##" + packageName);
            pendingWidget = null;
        }
        else if (pendingIcon != null)
        {
            // the picker lists the catalogue's apps
            AppInfo picked = new AppInfo(pendingIcon.getIconNum(), AppData.getDatabase().findApp(activityName, packageName).appName,
                    packageName, activityName, "ICON", "", null);
            if (pendingFolder)
            {
                // The folder holds the icon's current app first, then the pick, and keeps the
                // slot.
                ArrayList<AppInfo> folderList = new ArrayList<>(Arrays.asList(pendingIcon.getConfiguredApp(), picked));
                String folderName = Launcher.instance.getString(R.string.folder);
                picked = new AppInfo(picked.iconNum, folderName, null, null, "FOLDER", folderName, folderList);
            }
            pendingIcon.setConfiguredApp(picked);
            pendingIcon = null;
            // Saves every home icon, not just this one.
            saveIcons();
        }
    }
}
