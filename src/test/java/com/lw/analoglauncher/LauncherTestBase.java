/*
 * Shared setup for the Robolectric launcher tests. cleanState clears the static state that
 * Launcher and the helper classes keep between tests, and registers the launcher's own activity
 * with LauncherApps. start opens a fresh AppDatabase into AppData.database, takes Launcher through
 * setup with the HOME intent, and drains the main looper before returning the activity. installApp
 * adds a launchable app both to the package manager's CATEGORY_LAUNCHER query and to LauncherApps,
 * built from one ActivityInfo. Installs and preference changes that should shape a start must come
 * before start.
 */
package com.lw.analoglauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import helpers.AppData;
import helpers.AppDatabase;
import helpers.AppState;
import helpers.Preferences;
import helpers.Utils;
import helpers.ViewRegistry;

/**
 * Starts the Launcher as the HOME intent does, behind the package check: the app catalogue is
 * installed first, as a passed check would have done. Launcher state is static, so each test
 * starts from a clean one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LauncherTestBase
{
    /**
     * Set in cleanState to the Robolectric application for the current test.
     */
    public Context context;
    /**
     * Set by start and null until then; tests use it to pause, resume, deliver new intents and
     * destroy the activity.
     */
    public ActivityController<Launcher> controller;

    @Before
    public void cleanState()
    {
        context = RuntimeEnvironment.getApplication();
        // These live in static fields that a new activity does not reset, so leftovers from an
        // earlier test would change what the next start shows.
        Launcher.screenStack.clear();
        Utils.overlays.clear();
        ViewRegistry.instance.themedViews.clear();
        AppState.isSettingsPanelShown = false;
        AppState.isSearchVisible = false;
        AppState.isPackageUpdating = Boolean.FALSE;
        // The launcher's own entry, as the package manager lists it from the manifest
        addToLauncherApps(context.getPackageName(), Launcher.class.getName());
    }

    public Launcher start()
    {
        // A new AppDatabase on each call, so a test that starts twice, as MusicPageTest does, gets
        // a catalogue read afresh.
        AppData.database = new AppDatabase(context);
        // setup runs create, start, postCreate, resume and visible in order, as the HOME intent
        // would.
        controller = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        // Runs what the launcher posted to the main thread during startup, so tests see its
        // settled state.
        idle();
        return controller.get();
    }

    public static void idle()
    {
        // Runs only tasks that are already due; it does not move the clock, which takes idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void acceptTerms()
    {
        // Must come before start to keep the terms dialog from opening.
        Preferences.instance.putBoolean(R.string.pref_key__is_terms_accepted, true);
    }

    // A launchable app, in the package manager and in LauncherApps
    public void installApp(String label, String packageName, String activityName)
    {
        // The query a launcher uses to list launchable apps, so the ResolveInfo below is returned
        // for it.
        Intent launchable = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = activityInfo(packageName, activityName);
        // A plain label, so the app gets a name without a string resource.
        info.activityInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(launchable, info);
        // Registers the component itself, so it also resolves by name and not only through the
        // intent query.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(new ComponentName(packageName, activityName));
        addToLauncherApps(packageName, activityName);
    }

    public void addToLauncherApps(String packageName, String activityName)
    {
        // Registers the app for the running user, the one Process.myUserHandle names.
        addToLauncherApps(packageName, activityName, Process.myUserHandle());
    }

    public void addToLauncherApps(String packageName, String activityName, UserHandle user)
    {
        LauncherActivityInfoInternal internal = new LauncherActivityInfoInternal(activityInfo(packageName, activityName),
                new IncrementalStatesInfo(false, 1f, 0), user);
        // The constructor is not public, so ReflectionHelpers builds the LauncherActivityInfo from
        // the context and the internal record.
        LauncherActivityInfo activity = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, internal));
        // Adds the activity under the given user to the shadow LauncherApps that the launcher
        // queries.
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(user, activity);
    }

    private static ActivityInfo activityInfo(String packageName, String activityName)
    {
        // The package name is set on both the activity and its ApplicationInfo, since either can
        // be read for it.
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = activityName;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = packageName;
        return activity;
    }
}
