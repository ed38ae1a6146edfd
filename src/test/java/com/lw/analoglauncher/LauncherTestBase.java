package com.lw.analoglauncher;

import android.content.Intent;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

import helpers.AppData;
import helpers.AppDatabase;

/**
 * Starts the Launcher as the HOME intent does, behind the package check: the app catalogue is
 * installed first, as a passed check would have done.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LauncherTestBase
{
    public ActivityController<Launcher> controller;

    public Launcher start()
    {
        AppData.database = new AppDatabase(RuntimeEnvironment.getApplication());
        Launcher.screenStack.clear();
        controller = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
