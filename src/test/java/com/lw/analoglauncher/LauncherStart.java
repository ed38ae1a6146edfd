package com.lw.analoglauncher;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Launcher under Robolectric as the HOME intent starts it, with nothing installed
 * ahead of the package check. Prints what the launcher shows, or why it stops. Run it with the
 * README's start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart
{
    @Test
    public void start()
    {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        try
        {
            // setup() takes the activity through create, start and resume, and makes it visible.
            Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
            System.out.println("Launcher started: page " + launcher.pager.getCurrentItem() + " of "
                    + launcher.pager.getAdapter().getCount());
            print(launcher.getWindow().getDecorView(), "");
        }
        catch (Throwable stop)
        {
            // Throwable is caught so errors are printed too, and the run never fails.
            System.out.println("Launcher stopped: " + stop);
            for (StackTraceElement frame : stop.getStackTrace())
            {
                // Only the launcher's own frames are printed; framework and JDK frames are left
                // out.
                if (!frame.getClassName().matches("(org|java|jdk|sun|android)\\..*"))
                {
                    System.out.println("    at " + frame);
                }
            }
            System.out.println("(The package check in Launcher.onCreate left AppData.database unset: see README.)");
        }
    }

    private static void print(View view, String indent)
    {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
