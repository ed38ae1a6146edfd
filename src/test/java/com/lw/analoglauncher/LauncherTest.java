/*
 * Runs the Launcher activity through LauncherTestBase.start and checks what its start and
 * lifecycle leave behind. The areas covered are the three-page pager, the defaults written on
 * first start, the branches of syncInstalledApps, the request codes handled by onActivityResult,
 * the ads counter across pause and resume, the once-a-second clock ticker, and clearCache with
 * restartApp. Results are read back through static holders: AppData, AppState,
 * Preferences.instance, DatabaseAdapter.instance and Launcher's static fields. That works only
 * after start has put a fresh AppDatabase in place. Time-driven steps move only when a test idles
 * Robolectric's main looper.
 */
package com.lw.analoglauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import database.DatabaseAdapter;
import helpers.AppData;
import helpers.AppState;
import helpers.Preferences;
import helpers.Utils;

/** The launcher's start and its lifecycle jobs. */
public class LauncherTest extends LauncherTestBase
{
    /**
     * Counts a table's rows in the database held by DatabaseAdapter.instance, so it is only usable
     * once start has run.
     */
    private static long rows(String table)
    {
        return DatabaseUtils.queryNumEntries(DatabaseAdapter.instance.database, table);
    }

    @Test
    public void onCreateShowsTheHomePageOfThree()
    {
        // A count of 3 with current item 1 means the launcher opens on the middle page, with one
        // page on each side.
        Launcher launcher = start();
        assertEquals(3, launcher.pager.getAdapter().getCount());
        assertEquals(1, launcher.pager.getCurrentItem());
    }

    @Test
    public void firstStartStoresTheDefaults()
    {
        // No terms are accepted and no preferences are stored yet, so this start takes the
        // first-time path; the first-time flag reads false afterwards.
        start();
        Preferences prefs = Preferences.instance;
        assertEquals(Locale.getDefault().getLanguage(), prefs.getString(R.string.pref_key__language_code, null));
        assertEquals("fonts/Alata-Regular.ttf", prefs.getString(R.string.pref_key__font_path, null));
        // Compare -11 in adsCountClimbsAndAFailedLoadLeavesNoAd, where the terms were accepted
        // before the start.
        assertEquals(-12, prefs.getInt(R.string.pref_key__ads_count_value_key, 0));
        assertEquals("defaultWall", prefs.getString(R.string.pref_key__background, null));
        assertFalse(prefs.getBoolean(R.string.pref_key__is_first_time_initialization, true));
        // Both expected ids come from Utils with the same index 7, so the assertion follows Utils
        // rather than fixed numbers.
        assertEquals(Utils.getExitAnimation(7), prefs.getInt(R.string.pref_key__music_exit_animation, 0));
        assertEquals(Utils.getEnterAnimation(7), prefs.getInt(R.string.pref_key__home_enter_animation, 0));
    }

    @Test
    public void syncBranches()
    {
        // Installed before start, so that the catalogue built during start holds this app besides
        // the launcher's own entry.
        installApp("Alpha", "com.example.alpha", "com.example.alpha.Main");
        Launcher launcher = start();
        int count = AppData.getDatabase().apps.size();
        HashSet<String> installed = new HashSet<>();
        for (int i = 0; i < count; i++)
        {
            installed.add(AppData.getDatabase().apps.get(i).getKey());
        }
        // Equal counts: nothing is synced
        launcher.syncInstalledApps(AppData.getDatabase().apps, installed);
        assertEquals(count, AppData.getDatabase().apps.size());

        // An app being replaced is not taken as removed; the flag is spent
        AppState.isPackageUpdating = Boolean.TRUE;
        // Installed keys read "activityName##packageName", so this removes Alpha from the set
        // while the catalogue still lists it.
        installed.remove("com.example.alpha.Main##com.example.alpha");
        launcher.syncInstalledApps(AppData.getDatabase().apps, installed);
        assertFalse(AppState.isPackageUpdating);
        assertTrue(launcher.removedPackages.isEmpty());

        // A key without "##" stops the added-apps scan
        HashSet<String> broken = new HashSet<>(Arrays.asList("a##b", "c##d", "broken"));
        try
        {
            // Three keys against a catalogue of another size get past the equal-count check. The
            // scan then splits each key on "##", and "broken" yields one part only.
            launcher.syncInstalledApps(AppData.getDatabase().apps, broken);
            // Reached only when no exception was thrown, that is, when the scan never read the
            // broken key.
            throw new AssertionError("a key without ## is read at index 1");
        }
        catch (ArrayIndexOutOfBoundsException expected)
        {
        }
    }

    @Test
    public void activityResults()
    {
        // Without accepted terms the start leaves the terms dialog on the screen stack, as
        // NavigationTest shows.
        acceptTerms();
        Launcher launcher = start();
        Preferences prefs = Preferences.instance;

        // 241: the password is turned on once; any other result pops a screen instead
        launcher.onActivityResult(241, Activity.RESULT_CANCELED, null);
        assertFalse(prefs.isPasswordEnabled());
        launcher.onActivityResult(241, Activity.RESULT_OK, null);
        launcher.onActivityResult(241, Activity.RESULT_OK, null);
        assertTrue(prefs.isPasswordEnabled());
        // The second OK result adds no toast: the count stays at 1 after both.
        assertEquals(1, ShadowToast.shownToastCount());

        // 1002 with 1001: the picked app is locked; 1004 unlocks an uninstalled locked app
        Intent picked = new Intent().putExtra("pkgName", "com.example.alpha")
                .putExtra("activityName", "com.example.alpha.Main").putExtra("appName", "Alpha");
        // Request 1002 with RESULT_OK locks nothing; only result 1001 adds the row.
        launcher.onActivityResult(1002, Activity.RESULT_OK, picked);
        assertEquals(0, rows("TAB_LOCKED_APPS"));
        launcher.onActivityResult(1002, 1001, picked);
        assertEquals(1, rows("TAB_LOCKED_APPS"));
        // The lock shows in two places, a TAB_LOCKED_APPS row and the "activity##package" key in
        // AppState.lockedApps, and both must agree.
        assertTrue(AppState.lockedApps.contains("com.example.alpha.Main##com.example.alpha"));
        // Request 1004 with result 1001 leaves the lock in place; with RESULT_OK it removes both
        // the row and the key.
        launcher.onActivityResult(1004, 1001, picked);
        assertEquals(1, rows("TAB_LOCKED_APPS"));
        launcher.onActivityResult(1004, Activity.RESULT_OK, picked);
        assertEquals(0, rows("TAB_LOCKED_APPS"));
        assertTrue(AppState.lockedApps.isEmpty());

        // 1005: only an OK result resets
        prefs.putString(R.string.pref_key__theme_color, "3b4f8c");
        ContentValues hidden = new ContentValues();
        hidden.put("COL_ALL_APPS_PACKG", "com.example.alpha");
        // Inserted straight into the table so the test can see that the reset empties
        // TAB_HIDDEN_APPS.
        DatabaseAdapter.instance.database.insert("TAB_HIDDEN_APPS", null, hidden);
        launcher.onActivityResult(1005, Activity.RESULT_CANCELED, null);
        assertEquals("3b4f8c", prefs.getThemeColor());
        launcher.onActivityResult(1005, Activity.RESULT_OK, null);
        // After an OK reset the colour reads "215e5b", the hidden table is empty, and the password
        // turned on above is off again.
        assertEquals("215e5b", prefs.getThemeColor());
        assertEquals(0, rows("TAB_HIDDEN_APPS"));
        assertFalse(prefs.isPasswordEnabled());
        // After a short idle, Launcher.instance no longer refers to this activity: the reset also
        // brings up a new Launcher.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(launcher != Launcher.instance);
    }

    @Test
    public void adsCountClimbsAndAFailedLoadLeavesNoAd()
    {
        acceptTerms();
        Launcher launcher = start();
        Preferences prefs = Preferences.instance;
        // One above the -12 that a first start stores.
        assertEquals(-11, prefs.getInt(R.string.pref_key__ads_count_value_key, 0));
        // At 16, one pause and resume takes the count to 17, but can_show_ads stays false.
        prefs.setAdsCount(16);
        controller.pause().resume();
        idle();
        assertEquals(17, prefs.getInt(R.string.pref_key__ads_count_value_key, 0));
        assertFalse(prefs.getBoolean(R.string.pref_key__can_show_ads, true));

        // At 17 with the flag set an ad is asked for; the stand-in's load fails
        prefs.setCanShowAds(true);
        controller.pause().resume();
        idle();
        // With the flag set, the count stays at 17 instead of climbing to 18, and the flag goes
        // back to false.
        assertEquals(17, prefs.getInt(R.string.pref_key__ads_count_value_key, 0));
        assertFalse(prefs.getBoolean(R.string.pref_key__can_show_ads, true));
        assertNull(launcher.mInterstitialAd);
    }

    @Test
    public void clockTickerChangesAtSetTimes()
    {
        Launcher launcher = start();
        // Ten seconds into a minute, so that the ticks below stay in it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70_000 - System.currentTimeMillis() % 60_000));
        Calendar now = Calendar.getInstance();
        // Seeding the current minute means the ticks below see no new minute, so lastDay keeps the
        // 0 set next.
        Launcher.lastMinute = now.get(Calendar.MINUTE);
        Launcher.lastDay = 0;
        Launcher.tickCount = 0;
        // One chain of ticks a second while attached
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time give exactly three ticks, so only one chain of ticks is
        // running.
        assertEquals(3, Launcher.tickCount);
        assertEquals(0, Launcher.lastDay);

        // A new minute in a new hour reads the day; a new minute in the same hour sets it to 0
        Launcher.lastMinute = -1;
        Launcher.lastHour = -1;
        // Each direct call runs one tick at once, as the assertions right after it show.
        launcher.onAttachedToWindow();
        assertEquals(now.get(Calendar.HOUR_OF_DAY), Launcher.lastHour);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), Launcher.lastDay);
        Launcher.lastMinute = -1;
        launcher.onAttachedToWindow();
        assertEquals(0, Launcher.lastDay);

        // The fifth tick samples the system state, and the UI resets the count
        Launcher.tickCount = 4;
        // Set to the opposite of the current network state, so the assertion proves the fifth tick
        // sampled it again.
        Launcher.connectionState = !Utils.isNetworkConnected();
        launcher.onAttachedToWindow();
        assertEquals(Utils.isNetworkConnected(), Launcher.connectionState);
        // The count is back to 0 after the fifth tick, so sampling restarts every five ticks.
        assertEquals(0, Launcher.tickCount);

        // Paused, the ticks stop
        controller.pause();
        // Snapshot after pause; an unchanged count three seconds later shows that no tick chain
        // survives onPause.
        int ticks = Launcher.tickCount;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ticks, Launcher.tickCount);
    }

    @Test
    public void restartAndClearCache()
    {
        Launcher launcher = start();
        // Loading one icon gives clearCache an entry to drop, so the empty check after it means
        // something.
        AppData.getDatabase().getIcon(AppData.getDatabase().apps.get(0));
        launcher.clearCache();
        assertTrue(AppData.getDatabase().iconCache.isEmpty());
        // Set to true so that restartApp turning it back to false is visible.
        Preferences.instance.setHiddenAppsUpdated(true);
        launcher.restartApp();
        assertFalse(Preferences.instance.getBoolean(R.string.pref_key__is_hidden_apps_updated, true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // As with the reset above, the restart leaves Launcher.instance pointing at a different
        // activity.
        assertTrue(launcher != Launcher.instance);
    }
}
