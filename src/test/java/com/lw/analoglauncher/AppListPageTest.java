/*
 * Robolectric tests of the app list page, driven through a started Launcher. Apps are installed or
 * removed in the shadow package manager and launcher apps, and hidden by writing straight to the
 * hidden-apps table. Results are read back from the page's views and from Preferences. shown()
 * walks the laid-out sections of appRecycler, and each section's own appsRecycler, into an ordered
 * map of section letters and app names that many assertions compare as text. Recents are checked
 * against the string Preferences stores, built one entry at a time with recent().
 */
package com.lw.analoglauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Multimap;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.util.ReflectionHelpers;

import applist.AppAdapter;
import applist.AppListPage;
import applist.SectionAdapter.SectionHolder;
import database.DatabaseAdapter;
import helpers.AppData;
import helpers.Preferences;

/** App list page: sections, grid or list, launching, recents, search, refresh. */
public class AppListPageTest extends LauncherTestBase
{
    private static AppListPage page()
    {
        return Launcher.instance.appListPage;
    }

    // What the page shows, in order: each section's letter, then its apps' names, each with its view
    private static Map<String, View> shown()
    {
        idle();
        Map<String, View> shown = new LinkedHashMap<>();
        RecyclerView sections = page().appRecycler;
        for (int i = 0; i < sections.getChildCount(); i++)
        {
            SectionHolder section = (SectionHolder) sections.getChildViewHolder(sections.getChildAt(i));
            shown.put(section.headerView.getText().toString(), section.headerView);
            for (int j = 0; j < section.appsRecycler.getChildCount(); j++)
            {
                View item = section.appsRecycler.getChildAt(j);
                AppAdapter apps = (AppAdapter) section.appsRecycler.getAdapter();
                // getChildAdapterPosition maps the child view back to its index in the section
                // adapter's apps list, whose appName becomes the key.
                shown.put(apps.apps.get(section.appsRecycler.getChildAdapterPosition(item)).appName, item);
            }
        }
        return shown;
    }

    private static SectionHolder section(String letter)
    {
        // The header's parent is the section's row in appRecycler, so appRecycler can return that
        // row's holder. The letter must be shown, or get() returns null.
        return (SectionHolder) page().appRecycler.getChildViewHolder((View) shown().get(letter).getParent());
    }

    /**
     * Inserts the row directly into the database, without going through the page, so the app is
     * hidden by the time the page loads.
     */
    private static void hide(String pkg, String activity)
    {
        ContentValues values = new ContentValues();
        values.put("COL_ALL_APPS_PACKG", pkg);
        values.put("COL_ALL_APPS_ACTIVITY", activity);
        DatabaseAdapter.instance.database.insert("TAB_HIDDEN_APPS", null, values);
    }

    /**
     * Each name X becomes app X with package com.X and main activity com.X.Main, the same form
     * recent() expects.
     */
    private void install(String... names)
    {
        for (String name : names)
        {
            installApp(name, "com." + name, "com." + name + ".Main");
        }
    }

    /**
     * Drops the package from both places the launcher can find apps: the package manager's
     * launcher-intent resolves, and the static activityList inside ShadowLauncherApps, which is
     * reached by reflection.
     */
    private void uninstall(String pkg)
    {
        shadowOf(context.getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), pkg);
        Multimap<?, LauncherActivityInfo> activities = ReflectionHelpers.getStaticField(ShadowLauncherApps.class, "activityList");
        activities.values().removeIf(activity -> activity.getComponentName().getPackageName().equals(pkg));
    }

    /**
     * One saved recents entry, for example "Apple##com.Apple##com.Apple.Main//". Entries are
     * concatenated with the newest first.
     */
    private static String recent(String name)
    {
        return name + "##com." + name + "##com." + name + ".Main//";
    }

    @Test
    public void listShowsLetteredSectionsLessHiddenApps()
    {
        install("Zebra", "avocado", "Apple", "9Lives", "Hidden");
        hide("com.Hidden", "com.Hidden.Main");
        start();
        // The digit-led 9Lives goes under "#", which sorts first. Within "A", names sort ignoring
        // case (Analog Launcher, Apple, avocado), and the launcher lists itself. The hidden app
        // has no entry.
        assertEquals("[#, 9Lives, A, Analog Launcher, Apple, avocado, Z, Zebra]", shown().keySet().toString());
    }

    @Test
    public void gridAndListButtonsSwitchTheListAndMarkTheChoice()
    {
        Preferences.instance.setAppListType("LIST_TYPE");
        Launcher launcher = start();
        // Color.parseColor takes "#RRGGBB" or "#AARRGGBB". Putting "66" in front of the theme's
        // hex digits makes the unchosen button the theme colour at alpha 0x66 of 0xFF, about 40%.
        PorterDuffColorFilter chosen = new PorterDuffColorFilter(Color.parseColor("#" + launcher.theme_color), PorterDuff.Mode.SRC_ATOP);
        PorterDuffColorFilter other = new PorterDuffColorFilter(Color.parseColor("#66" + launcher.theme_color), PorterDuff.Mode.SRC_ATOP);
        assertFalse(section("A").appsRecycler.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(chosen, page().listButton.getColorFilter());
        assertEquals(other, page().gridButton.getColorFilter());

        page().gridButton.performClick();
        assertEquals("GRID_TYPE", Preferences.instance.getAppListType());
        assertEquals(chosen, page().gridButton.getColorFilter());
        assertEquals(other, page().listButton.getColorFilter());
        assertTrue(section("A").appsRecycler.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void tapOnAnAppStartsItAndPutsItFirstInTheRecents()
    {
        install("Apple", "Banana");
        start();
        shown().get("Banana").performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.Banana", "com.Banana.Main"), started.getComponent());
        assertEquals(recent("Banana"), Preferences.instance.getRecentApps());
        idle();
        assertEquals("com.Banana", page().recentRecycler.getChildAt(0).getTag(R.string.TAG_APP_PACKAGE_NAME));
    }

    @Test
    public void recentsKeepTheLatestSevenWithoutRepeats()
    {
        install("A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8");
        start();
        for (int i = 1; i <= 8; i++)
        {
            shown().get("A" + i).performClick();
        }
        idle();
        // A4 again from the recents row (latest first: A8 ... A2, so A4 is the fifth)
        page().recentRecycler.getChildAt(4).performClick();
        // The eight taps leave seven entries, A8 to A2, with A1 pushed out. Tapping A4 again moves
        // it to the front instead of adding a second copy, so the count stays at seven.
        assertEquals(recent("A4") + recent("A8") + recent("A7") + recent("A6") + recent("A5") + recent("A3") + recent("A2"),
                Preferences.instance.getRecentApps());
    }

    @Test
    public void searchFiltersByNameAndBackOrResumeClosesIt()
    {
        acceptTerms();
        install("Apple", "Pineapple", "Banana");
        Launcher launcher = start();
        page().searchBar.performClick();
        // The leading space and the capitals still match Apple and Pineapple, but not Analog
        // Launcher or Banana. Sections with no match are dropped together with their letter.
        page().searchField.setText(" APP");
        assertEquals("[A, Apple, P, Pineapple]", shown().keySet().toString());
        page().searchField.setText("xyz");
        assertEquals("[]", shown().keySet().toString());

        launcher.onBackPressed();
        assertEquals(View.GONE, page().searchField.getVisibility());
        // Seven keys for the full list: A, Analog Launcher, Apple, B, Banana, P, Pineapple.
        assertEquals(7, shown().size());

        // Page 2 of the pager is the app list, so the second search is opened from that page
        // before the pause and resume.
        launcher.pager.setCurrentItem(2);
        page().searchBar.performClick();
        page().searchField.setText("ban");
        controller.pause().resume();
        assertEquals(View.GONE, page().searchField.getVisibility());
        assertEquals(7, shown().size());
    }

    @Test
    public void resumeAfterAnInstallShowsTheNewApp()
    {
        install("Apple");
        start();
        install("Zebra");
        controller.pause().resume();
        assertEquals("Zebra", AppData.getDatabase().findApp("com.Zebra.Main", "com.Zebra").appName);
        assertTrue(shown().containsKey("Zebra"));
        // After the reload the progress view is hidden again.
        assertEquals(View.GONE, page().progressLayout.getVisibility());
    }

    @Test
    public void resumeAfterARemovalDropsTheAppFromListRecentsAndIconPack()
    {
        install("Ant", "Ape", "Asp", "Auk");
        start();
        // These taps leave the recents as Asp, Ape, Auk, Ant. The removals below must strip three
        // of the four entries.
        for (String name : new String[] {"Ant", "Auk", "Ape", "Asp"})
        {
            shown().get(name).performClick();
        }
        // The package about to be uninstalled is also the icon pack, so the resume must move the
        // icon pack back to the launcher's own package.
        Preferences.instance.setIconPack("com.Asp");
        hide("com.Ape", "com.Ape.Main");
        hide("com.Ant", "com.Ant.Main");
        uninstall("com.Asp");
        controller.pause().resume();
        assertNull(AppData.getDatabase().findApp("com.Asp.Main", "com.Asp"));
        // Ant and Ape are hidden and Asp is gone, so only Auk remains under "A" besides the
        // launcher.
        assertEquals("[A, Analog Launcher, Auk]", shown().keySet().toString());
        // The removed app and the hidden ones leave the saved recents
        assertEquals(recent("Auk"), Preferences.instance.getRecentApps());
        assertEquals(context.getPackageName(), Preferences.instance.getIconPack());
    }

    @Test
    public void refreshTypefaceRestylesThePage()
    {
        Launcher launcher = start();
        Typeface before = ((TextView) shown().get("A")).getTypeface();
        Preferences.instance.putString(R.string.pref_key__font_path, "sans-serif");
        launcher.refreshTypeface();
        // Changing the font path preference and calling refreshTypeface gives a new Typeface
        // object. The same object must then reach both the title and the section headers.
        assertNotSame(before, launcher.typeface);
        assertSame(launcher.typeface, page().titleView.getTypeface());
        assertSame(launcher.typeface, ((TextView) shown().get("A")).getTypeface());
    }
}
