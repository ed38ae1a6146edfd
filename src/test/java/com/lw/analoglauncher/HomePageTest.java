/*
 * Robolectric tests of the home page, driven through a started Launcher with three fake apps
 * (Alpha com.a, Beta com.b, Gamma com.g) and the terms accepted. Icons are saved straight to the
 * database with slot() and folder(), then compared as text through describe(): the shown form, the
 * saved form, or both. Gestures are built as raw MotionEvents sent to a view's parent. Started
 * activities are read and cleared with started(), and the app picker's result is faked with
 * pick(). handle() registers fake system screens so that the widgets' implicit intents resolve.
 * The main looper is advanced by hand with idleFor().
 */
package com.lw.analoglauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.shadows.ShadowUserManager;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.widget.AnalogClockView;
import app.widget.DateView;
import app.widget.ThemeColorPicker;
import database.DatabaseAdapter;
import helpers.AppState;
import helpers.Preferences;
import helpers.Utils;
import icons.AppIcon;
import icons.AppIconView;
import model.AppInfo;
import pager.ScreenPagerHandler;
import picker.AppPickerActivity;

public class HomePageTest extends LauncherTestBase {
    /**
     * Actions of the system screens that handle() registers. tap() and started() return these when
     * a widget opens one of them.
     */
    static final String CLOCK = AlarmClock.ACTION_SHOW_ALARMS, CALENDAR = Intent.ACTION_VIEW,
            POWER = "android.intent.action.POWER_USAGE_SUMMARY";

    @Before
    public void installApps() {
        installApp("Alpha", "com.a", "com.a.A");
        installApp("Beta", "com.b", "com.b.B");
        installApp("Gamma", "com.g", "com.g.G");
        acceptTerms();
    }

    /**
     * One test moves the JVM-wide default time zone. Passing null resets it, so later tests see
     * the system zone again.
     */
    @After
    public void systemTimeZone() {
        TimeZone.setDefault(null);
    }

    @Test
    public void pageShowsItsPartsAndTheSavedIcons() {
        save(slot(5, "b"), folder(3, "b", "a"));
        start();
        // The first five children of the page layout are plain views, then the dial holds four
        // widgets followed by the icons for slots 4 to 7.
        assertEquals("ColorView ArcTextView ColorPreview IconView ArcLabelView", kinds(home().layout));
        assertEquals("DateView AnalogClockView ThemeColorPicker BatteryView 4 5 6 7", kinds(home().dial));
        // unsaved slots show the catalogue's app there (Alpha, Analog Launcher, Beta, Gamma) or none
        String page = "ICON com.a, ICON com.lw.analoglauncher, ICON com.b, FOLDER com.b com.a, ICON null, ICON com.b, "
                + "ICON null, ICON null, ";
        assertEquals(page, page());
        // saved again, they make the same page
        Utils.saveIcons();
        start();
        assertEquals(page, page());
        // the round button brings the app list
        home().layout.getChildAt(3).performClick();
        assertEquals(2, Launcher.instance.pager.getCurrentItem());
    }

    @Test
    public void launcherRedrawsTheWidgets() {
        battery(0, 40);
        Preferences.instance.putInt(R.string.pref_key__temp_min, -3);
        Preferences.instance.putInt(R.string.pref_key__temp_max, 12);
        start();
        ViewGroup dial = home().dial;
        // The first part is levelText and the second is the resource id the charge icon was made
        // from. Unplugged at 40 gives the discharge drawable.
        assertEquals("40% " + R.drawable.battery_discharge_90degree_rotated, battery());
        // with no launcher, the defaults
        Launcher launcher = Launcher.instance;
        // With no launcher instance, update() still runs and falls back to 50% and the discharge
        // icon.
        Launcher.instance = null;
        Launcher.viewRegistry.statusWidget.update();
        assertEquals("50% " + R.drawable.battery_discharge_90degree_rotated, battery());
        Launcher.instance = launcher;
        assertEquals("-3°/12°", ((ThemeColorPicker) dial.getChildAt(2)).getTemperatureText());

        // back on the screen at 22:15:30 (and a few seconds), the hands show the time
        long time = (22 * 3600 + 15 * 60 + 30) * 1000L;
        // The offset is (target time of day − now) mod one day, so that UTC now plus the offset
        // reads 22:15:30 local. floorMod keeps it in 0..86399999, which fits in an int.
        TimeZone.setDefault(new SimpleTimeZone((int) Math.floorMod(time - System.currentTimeMillis(), 86400000L), "T"));
        controller.pause().stop().restart().resume();
        float[] angles = ((AnalogClockView) dial.getChildAt(1)).angles;
        // The first angle is the seconds hand: 30 s gives 180°, and staying under 240° allows for
        // fewer than ten seconds of test time.
        assertTrue(angles[0] >= 180 && angles[0] < 240);
        // The minute hand is 15 × 6 = 90° plus a tenth of a degree per second, so 30 s adds 3°.
        // The seconds angle divided by 60 gives the same amount.
        assertEquals(90 + angles[0] / 60, angles[1], 0.01);
        // The hour hand uses only the hour and the minute, with zero tolerance: (22 − 12) × 30 +
        // 15 × 0.5 = 307.5.
        assertEquals(307.5, angles[2], 0);
        DateView date = (DateView) dial.getChildAt(0);
        assertEquals(new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH).format(new Date()),
                date.weekday + " " + date.day + " " + date.month + " " + date.year);
        // in other languages the names are full
        Preferences.instance.putString(R.string.pref_key__language_code, "de");
        controller.pause().stop().restart().resume();
        // The same restart cycle applies the new language. German takes full weekday and month
        // names, checked against the EEEE and MMMM patterns.
        assertEquals(new SimpleDateFormat("EEEE MMMM", Locale.GERMAN).format(new Date()), date.weekday + " " + date.month);

        // plugged in: the ticker's five-second sample redraws the battery
        battery(BatteryManager.BATTERY_PLUGGED_AC, 80);
        idleFor(5);
        assertEquals("80% " + R.drawable.battery_charge_90degree_rotated, battery());
    }

    @Test
    public void widgetTouchesOpenScreensBindAppsAndMovePages() {
        handle(CLOCK);
        handle(POWER);
        handle(CALENDAR, "content");
        handle(Intent.ACTION_WEB_SEARCH);
        Launcher launcher = start();
        View clock = home().dial.getChildAt(1);
        // The width is used for both axes, so the y offsets below are fractions of the clock's
        // width.
        float size = clock.getWidth();
        // the clock's zones: the side quarters and below 60% of the height; the date's under the rest
        assertEquals(CLOCK, tap(clock, size / 4 - 1, 10));
        assertEquals(null, tap(clock, size / 4 + 1, 10));
        assertEquals(CLOCK, tap(clock, size * 3 / 4 + 1, 10));
        assertEquals(CLOCK, tap(clock, size / 2, size * 0.6f + 1));
        // Just above 60% of the size at the centre is the date's zone. Just below it, and in the
        // side quarters, the clock opens.
        assertEquals(CALENDAR, tap(clock, size / 2, size * 0.6f - 1));
        assertEquals(POWER, tap(home().dial.getChildAt(3), 5, 5));
        assertEquals(Intent.ACTION_WEB_SEARCH, tap(home().dial.getChildAt(2), 5, 5));

        // a double tap binds the app picked for request 1003, which a tap then opens
        for (int at = 0; at < 200; at += 50) {
            // The events run DOWN at 0 ms, UP at 50, DOWN at 100, UP at 150. at % 100 picks DOWN
            // on the even hundreds, which makes a double tap at (5, 120).
            touch(clock, at, at % 100 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 5, 120);
        }
        pick(AppPickerActivity.RESULT_APP_PICKED);
        assertEquals("com.g", tap(clock, 5, 120));

        // swipe up: the app list; hold: the settings panel, which the header's dot opens too
        touch(clock, 0, MotionEvent.ACTION_DOWN, 120, 200);
        // The finger travels from y 200 to y 20 within 20 ms, which the page reads as an upward
        // swipe to page 2.
        touch(clock, 10, MotionEvent.ACTION_MOVE, 120, 120);
        touch(clock, 20, MotionEvent.ACTION_UP, 120, 20);
        assertEquals(2, launcher.pager.getCurrentItem());
        // A DOWN with no UP, followed by a second of looper time, counts as a hold.
        touch(clock, 0, MotionEvent.ACTION_DOWN, 120, 120);
        idleFor(1);
        assertTrue(AppState.isSettingsPanelShown);
        launcher.onBackPressed();
        // The tap lands on the header view (layout child 1) near its right edge, at 115/120 of the
        // screen width and an eighth of it down.
        tap(home().layout.getChildAt(1), launcher.widthPix * 115 / 120f, launcher.widthPix / 8f);
        assertTrue(AppState.isSettingsPanelShown);
    }

    @Test
    public void iconTapLaunchesAndItsDialogsChangeFolderAndDelete() {
        handle(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package");
        Launcher launcher = start();
        AppIconView icon = icon(0);
        icon.performClick();
        assertEquals("com.a", started());

        icon.performLongClick();
        click(R.string.appInfo);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started());

        // Create Folder asks for the folder's second app: a cancelled pick changes nothing
        icon.performLongClick();
        click(R.string.create_folder);
        pick(Activity.RESULT_CANCELED);
        // A cancelled pick keeps Alpha on screen, and slot 0 still has no saved row, so the saved
        // half is null.
        assertEquals("ICON com.a, null", both(0));
        icon.performLongClick();
        click(R.string.create_folder);
        pick(AppPickerActivity.RESULT_APP_PICKED);
        assertEquals("FOLDER com.a com.g, FOLDER com.a com.g", both(0));

        // after a restart a tap opens the folder, whose apps launch; Back closes it
        launcher = start();
        icon = icon(0);
        for (String app : new String[] {"com.a", "com.g"}) {
            icon.performClick();
            assertEquals("FOLDER", Launcher.screenStack.peek());
            // The folder screen's app views sit at fragmentHolder → first child → first child →
            // second child, one view per member.
            ViewGroup folder = (ViewGroup) ((ViewGroup) ((ViewGroup) launcher.fragmentHolder.getChildAt(0)).getChildAt(0)).getChildAt(1);
            assertEquals(2, folder.getChildCount());
            folder.getChildAt(app.equals("com.a") ? 0 : 1).performClick();
            assertEquals(app, started());
        }
        icon.performClick();
        launcher.onBackPressed();
        // Back removes the folder screen from fragmentHolder.
        assertEquals(0, launcher.fragmentHolder.getChildCount());

        icon.performLongClick();
        // A long click on a folder opens the delete dialog directly, not the icon menu.
        assertEquals("DELETE_FOLDER_DIALOG", Launcher.screenStack.peek());
        click(R.string.yes);
        // Deleting the folder keeps its first app as a plain icon, both on screen and in the
        // database.
        assertEquals("ICON com.a, ICON com.a", both(0));
        assertTrue(Launcher.screenStack.isEmpty());

        icon.performLongClick();
        click(R.string.changeApp);
        pick(AppPickerActivity.RESULT_APP_PICKED);
        assertEquals("ICON com.g, ICON com.g", both(0));
    }

    @Test
    public void removedAppsIconsTakeTheFirstSortedApp() {
        save(slot(0, "b"), folder(4, "g", "b"));
        start();
        // a work profile's apps leave this user's alone
        shadowOf(context.getSystemService(UserManager.class)).addProfile(0, 10, "Work", ShadowUserManager.FLAG_MANAGED_PROFILE);
        addToLauncherApps("com.w", "com.w.W", UserHandle.of(10));
        controller.pause().resume();
        assertEquals("ICON com.b, ICON com.b", both(0));
        // Beta is uninstalled while the launcher is away
        ShadowLauncherApps.reset();
        // reset() clears every launcher app, so the launcher itself, Alpha and Gamma are added
        // back. Only Beta stays missing.
        addToLauncherApps(context.getPackageName(), Launcher.class.getName());
        addToLauncherApps("com.a", "com.a.A");
        addToLauncherApps("com.g", "com.g.G");
        controller.pause().resume();
        assertEquals("ICON com.a, ICON com.a", both(0));
        // The folder keeps its order and has Beta replaced in place by Alpha, the first app by
        // name.
        assertEquals("FOLDER com.g com.a, FOLDER com.g com.a", both(4));
    }

    static ScreenPagerHandler home() {
        return (ScreenPagerHandler) Launcher.instance.screenPagerHandler;
    }

    // app "a", "b" or "g": com.a/com.a.A ...
    static AppInfo slot(int slot, String app) {
        // For example, slot(4, "g") gives package com.g and activity com.g.G, named "g", of type
        // ICON.
        return new AppInfo(slot, app, "com." + app, "com." + app + "." + app.toUpperCase(), "ICON", "", null);
    }

    static AppInfo folder(int slot, String... apps) {
        ArrayList<AppInfo> list = new ArrayList<>(Arrays.stream(apps).map(app -> slot(slot, app)).toList());
        // Every member carries the folder's own slot. The folder itself has no package or
        // activity.
        return new AppInfo(slot, "Work", null, null, "FOLDER", "Work", list);
    }

    void save(AppInfo... icons) {
        // Writes straight to the database before start(), so the launcher loads these icons as if
        // saved earlier.
        DatabaseAdapter.instance.saveIcons(Arrays.asList(icons), context, Preferences.instance);
    }

    // made for slots 4 to 7, then 0 to 3
    static AppIconView icon(int slot) {
        // The registry's list begins with slots 4 to 7, so slot 0 is at index 4 and slot 5 at
        // index 1: (5 + 4) % 8.
        return (AppIconView) Launcher.viewRegistry.icons.get((slot + 4) % 8);
    }

    // type and package(s)
    static String describe(AppInfo app) {
        String text = app.iconType;
        // A plain icon counts as its own single member, giving for example "ICON com.b", or "ICON
        // null" for an empty slot.
        for (AppInfo each : app.folderList != null ? app.folderList : Arrays.asList(app)) {
            text += " " + each.packageName;
        }
        return text;
    }

    static String shown(int slot) {
        return describe(icon(slot).getConfiguredApp());
    }

    // as shown, as saved
    static String both(int slot) {
        // The saved half is the first database row with that slot. If there is none, orElse(null)
        // gives "null" in the string.
        return shown(slot) + ", " + DatabaseAdapter.instance.loadIcons().stream().filter(app -> app.iconNum == slot)
                .map(HomePageTest::describe).findFirst().orElse(null);
    }

    static String page() {
        String text = "";
        for (int slot = 0; slot < 8; slot++) {
            // Every slot, the last one included, is followed by ", ", which is why the expected
            // strings end that way.
            text += shown(slot) + ", ";
        }
        return text;
    }

    // the children's classes, an icon's as its slot
    static String kinds(ViewGroup group) {
        String text = "";
        for (int index = 0; index < group.getChildCount(); index++) {
            View child = group.getChildAt(index);
            // An icon shows as its slot number, so the dial reads "… BatteryView 4 5 6 7".
            text += " " + (child instanceof AppIcon ? ((AppIcon) child).getIconNum() : child.getClass().getSimpleName());
        }
        return text.trim();
    }

    // a system screen
    void handle(String action, String... scheme) {
        ComponentName screen = new ComponentName("com.system", action);
        IntentFilter filter = new IntentFilter(action);
        // CATEGORY_DEFAULT is there so that implicit startActivity intents match the filter. The
        // optional scheme, such as "content" or "package", lets intents that carry data of that
        // scheme resolve too.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        Arrays.asList(scheme).forEach(filter::addDataScheme);
        var packageManager = shadowOf(context.getPackageManager());
        packageManager.addActivityIfNotPresent(screen);
        packageManager.addIntentFilterForActivity(screen, filter);
    }

    // the newest activity started (the rest are dropped): its action, or an app's package
    static String started() {
        Intent last = shadowOf(Launcher.instance).getNextStartedActivity();
        // Clearing the queue means each call reports only what was started since the previous
        // call.
        shadowOf(Launcher.instance).clearNextStartedActivities();
        // App launches (ACTION_MAIN) report their package, any other intent reports its action,
        // and nothing started gives null.
        return last == null ? null : Intent.ACTION_MAIN.equals(last.getAction())
                ? last.getComponent().getPackageName() : last.getAction();
    }

    // the user picks Gamma in the app picker, or leaves it (RESULT_CANCELED)
    static void pick(int resultCode) {
        var picker = shadowOf(Launcher.instance).getNextStartedActivityForResult();
        // The picker must have been started for request 1003. The Gamma extras are sent with every
        // result code, a cancel included.
        assertEquals(1003, picker.requestCode);
        shadowOf(Launcher.instance).receiveResult(picker.intent, resultCode,
                new Intent().putExtra("pkgName", "com.g").putExtra("activityName", "com.g.G"));
    }

    static void click(int text) {
        ArrayList<View> found = new ArrayList<>();
        Launcher.instance.fragmentHolder.findViewsWithText(found, Launcher.instance.getString(text), View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        // The matched text view may carry no click listener of its own, so the loop climbs to the
        // nearest parent that does.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    // an event `at` ms after the finger came down at the view's (x, y), as its parent gets it
    static void touch(View view, long at, int action, float x, float y) {
        // Each call takes the current uptime as the down time, so `at` only spaces events within
        // one gesture. The coordinates are moved by the view's X and Y because the parent
        // dispatches them.
        long down = SystemClock.uptimeMillis();
        ((View) view.getParent()).dispatchTouchEvent(
                MotionEvent.obtain(down, down + at, action, view.getX() + x, view.getY() + y, 0));
    }

    // a tap, then a second; what it started
    static String tap(View view, float x, float y) {
        touch(view, 0, MotionEvent.ACTION_DOWN, x, y);
        touch(view, 10, MotionEvent.ACTION_UP, x, y);
        // One second of looper time lets click and tap handlers posted with a delay run before the
        // result is read.
        idleFor(1);
        return started();
    }

    static void idleFor(int seconds) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    void battery(int plugged, int level) {
        // The sticky broadcast carries the plug state, and the shadow BatteryManager's capacity
        // property carries the level.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        shadowOf(context.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level);
    }

    // level text and charge icon
    static String battery() {
        Object view = Launcher.viewRegistry.statusWidget;
        // levelText and chargeIcon are read by reflection from the registry's status widget. The
        // shadow drawable gives the resource id it was created from.
        return ReflectionHelpers.getField(view, "levelText") + " " + shadowOf(
                (android.graphics.drawable.Drawable) ReflectionHelpers.getField(view, "chargeIcon")).getCreatedFromResId();
    }
}
