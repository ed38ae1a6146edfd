/*
 * Tests the launcher's navigation. It covers the terms dialog that stays until its continue text
 * is pressed, and the settings panel opened by showSettingsPanel and closed by a tap, Back or a
 * HOME intent. It also covers the theme colour picker, the rules of Launcher.screenStack with an
 * OverlayPanel, and typeface and page-switch animation. Screens are tracked by name on
 * Launcher.screenStack and by the views added to launcher.fragmentHolder, and dialog controls are
 * found by their text. Animations finish only when animate idles the main looper.
 */
package com.lw.analoglauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

import android.os.Looper;

import app.widget.ArcLabelView;

import helpers.AppState;
import helpers.OverlayPanel;
import helpers.Preferences;
import helpers.Utils;
import theme.Refreshable;

/** Terms dialog, settings panel, theme colour, screens, Back and Home. */
public class NavigationTest extends LauncherTestBase
{
    /**
     * Depth-first, in child order, returning the first match or null. contentEquals compares
     * character content, so styled text matches its plain string.
     */
    private static TextView findText(View view, String text)
    {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
        {
            return (TextView) view;
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    private static void animate()
    {
        // One second of looper time, which the tests rely on to let the panel and page animations
        // run to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void termsDialogShowsUntilContinue()
    {
        Launcher launcher = start();
        // Without accepted terms the dialog sits on top of the stack, and Back leaves it there.
        assertEquals("TERM_COND_DIALOG", Launcher.screenStack.peek());
        launcher.onBackPressed();
        assertEquals("TERM_COND_DIALOG", Launcher.screenStack.peek());

        // The leading space is part of the link's shown text, so the search must include it.
        TextView terms = findText(launcher.fragmentHolder, " " + launcher.getString(R.string.terms_and_conditions));
        terms.performClick();
        Intent link = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link opens an ACTION_VIEW intent whose data is launcher.encryptedKeyD.
        assertEquals(launcher.encryptedKeyD, link.getData().toString());

        // Continue clears the terms flag, pops the dialog's name and removes its view from the
        // holder.
        findText(launcher.fragmentHolder, launcher.getString(R.string.continu)).performClick();
        assertFalse(Preferences.instance.shouldShowTerms());
        assertTrue(Launcher.screenStack.isEmpty());
        assertEquals(0, launcher.fragmentHolder.getChildCount());
    }

    @Test
    public void settingsPanelOpensAndCloses()
    {
        acceptTerms();
        Launcher launcher = start();
        launcher.showSettingsPanel();
        animate();
        assertTrue(AppState.isSettingsPanelShown);
        assertEquals(View.VISIBLE, launcher.backgroundSettingLayout.getVisibility());

        // A tap on the panel's background closes it; Back and a HOME intent close it too, as the
        // steps below show.
        launcher.backgroundSettingLayout.performClick();
        animate();
        assertFalse(AppState.isSettingsPanelShown);
        assertEquals(View.GONE, launcher.backgroundSettingLayout.getVisibility());

        launcher.showSettingsPanel();
        animate();
        launcher.onBackPressed();
        animate();
        assertFalse(AppState.isSettingsPanelShown);

        launcher.showSettingsPanel();
        animate();
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        animate();
        assertFalse(AppState.isSettingsPanelShown);

        launcher.showSettingsPanel();
        animate();
        // This opens the SETTING screen in the holder; a HOME intent then empties both the stack
        // and the holder.
        launcher.findViewById(R.id.backSetting).performClick();
        assertEquals("SETTING", Launcher.screenStack.peek());
        assertEquals(1, launcher.fragmentHolder.getChildCount());
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        assertTrue(Launcher.screenStack.isEmpty());
        assertEquals(0, launcher.fragmentHolder.getChildCount());
    }

    @Test
    public void themeColourPickRecoloursAndIsSaved()
    {
        acceptTerms();
        Launcher launcher = start();
        String[] drawn = new String[1];
        // Records the colour passed to registered views, so the test can see that the pick reached
        // the registry.
        Launcher.viewRegistry.register(new Refreshable()
        {
            public void setColor(String color)
            {
                drawn[0] = color;
            }

            public void setTypeface(android.graphics.Typeface typeface)
            {
            }

            public void refresh()
            {
            }
        });
        launcher.findViewById(R.id.themeSetting).performClick();
        ViewGroup dialog = (ViewGroup) launcher.fragmentHolder.getChildAt(0);
        ((ViewGroup) dialog.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("3b4f8c", Preferences.instance.getThemeColor());
        assertEquals("3b4f8c", launcher.theme_color);
        assertEquals("3b4f8c", drawn[0]);
        assertTrue(Launcher.screenStack.isEmpty());
    }

    @Test
    public void screenStackRules()
    {
        acceptTerms();
        Launcher launcher = start();
        // popScreen returns false on an empty stack.
        assertFalse(launcher.popScreen());

        // The unknown name ends up under WALLPAPER, so popping WALLPAPER finds no screen to show.
        Launcher.screenStack.push("NO_SUCH_SCREEN");
        Utils.openScreen("WALLPAPER");
        assertEquals(1, launcher.fragmentHolder.getChildCount());
        // A name with no screen leaves the holder empty; popping the last name returns false
        assertTrue(launcher.popScreen());
        assertEquals(0, launcher.fragmentHolder.getChildCount());
        assertFalse(launcher.popScreen());
        assertTrue(Launcher.screenStack.isEmpty());

        // An overlay panel that keeps Back is asked before the stack is popped
        Utils.openScreen("SETTING");
        boolean[] asked = new boolean[1];
        // A handleBack that returns true consumes Back, so the stack keeps SETTING until the panel
        // is cleared.
        launcher.overlayPanel = new OverlayPanel()
        {
            public boolean handleBack()
            {
                asked[0] = true;
                return true;
            }

            public boolean handleHome()
            {
                return false;
            }
        };
        launcher.onBackPressed();
        assertTrue(asked[0]);
        assertEquals("SETTING", Launcher.screenStack.peek());
        launcher.overlayPanel = null;
        launcher.onBackPressed();
        assertTrue(Launcher.screenStack.isEmpty());

        // Back on the home page returns the pager to page 1
        launcher.pager.setCurrentItem(2);
        launcher.onBackPressed();
        assertEquals(1, launcher.pager.getCurrentItem());
    }

    @Test
    public void typefaceAndPageAnimation()
    {
        acceptTerms();
        Launcher launcher = start();
        // A font path with no file still yields a non-null typeface, applied to themeColorText and
        // to the first widget label.
        Preferences.instance.putString(R.string.pref_key__font_path, "fonts/none.ttf");
        launcher.refreshTypeface();
        assertEquals(launcher.typeface, launcher.themeColorText.getTypeface());
        assertEquals(launcher.typeface, ((ArcLabelView) Launcher.viewRegistry.widgetLabels.get(0)).typeface);
        assertNotNull(launcher.typeface);

        launcher.switchPage(3);
        launcher.pager.setCurrentItem(2, false);
        // switchPage(3) leaves page 1 turned 30 degrees about the Y axis, within 0.1.
        assertEquals(30f, launcher.pages.get(1).getRotationY(), 0.1f);
        animate();
        // Once the animation ends, Launcher.instance refers to a different activity.
        assertTrue(launcher != Launcher.instance);
    }
}
