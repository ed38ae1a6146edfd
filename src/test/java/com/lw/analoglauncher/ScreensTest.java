/*
 * Robolectric tests that drive the launcher through its settings panel and its keyboard service.
 * open() accepts the terms, starts the Launcher and clicks a panel button, and page() then reads
 * the newly shown screen from fragmentHolder. find(), click() and row() reach views by their
 * visible text or list position, and tests check the shared Preferences singleton, the top of
 * Launcher.screenStack and the activities started for a result. ShadowWallpapers takes the place
 * of WallpaperManager.setStream and records in bytesSet how many bytes were written.
 */
package com.lw.analoglauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.analoglauncher.customkeyboard.CustomKeyboardView1;
import com.lw.analoglauncher.customkeyboard.CustomKeyboardView2;
import com.lw.analoglauncher.customkeyboard.LauncherKeyboardService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import helpers.AppState;
import helpers.Preferences;
import picker.AppPickerActivity;

/** Wallpaper, settings and keyboard screens and the launcher's keyboard. */
@Config(shadows = ScreensTest.ShadowWallpapers.class)
public class ScreensTest extends LauncherTestBase
{
    // Robolectric's WallpaperManager fails on SDK 35 (a class its static init needs is missing)
    @Implements(WallpaperManager.class)
    public static class ShadowWallpapers
    {
        /**
         * Static so that tests can read it without a WallpaperManager; for example, the 5-byte
         * gallery image in galleryPickBecomesTheWallpaper leaves it at 5.
         */
        static int bytesSet;

        @Implementation
        protected void setStream(InputStream image) throws IOException
        {
            // The whole stream is consumed and only its length is kept.
            bytesSet = image.readAllBytes().length;
        }

        @Resetter
        public static void reset()
        {
            // Robolectric calls @Resetter methods between tests, so a bytesSet > 0 assertion
            // cannot pass on bytes written by an earlier test.
            bytesSet = 0;
        }
    }

    Launcher launcher;
    /**
     * The singleton is shared with the launcher, so values put here before or after a screen opens
     * are the ones the screen reads and writes.
     */
    Preferences prefs = Preferences.instance;

    // Opens a screen with the settings panel's Wallpaper or Settings button
    ViewGroup open(int button)
    {
        acceptTerms();
        launcher = start();
        launcher.findViewById(button).performClick();
        return page();
    }

    ViewGroup page()
    {
        // The shown screen is the holder's first child; resetNoOrBackChangesNothing checks that
        // the holder keeps exactly one child after a dialog closes.
        return (ViewGroup) launcher.fragmentHolder.getChildAt(0);
    }

    static TextView find(View view, String text)
    {
        // Depth-first, pre-order search that needs an exact match of the full text; the loop stops
        // at the first hit and returns null when nothing matches.
        TextView found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? (TextView) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    void click(int text)
    {
        click(launcher.getString(text));
    }

    void click(String text)
    {
        // The search starts at fragmentHolder, so only text on the shown screens can be clicked;
        // when nothing matches, find returns null and performClick throws.
        find(launcher.fragmentHolder, text).performClick();
        idle();
    }

    // A row of the page's list (its last child), laid out
    View row(int position)
    {
        // The list is taken to be the page's last child; on the keyboard screen, once the switch
        // hides the list, the last child is the switch and this cast fails.
        RecyclerView list = (RecyclerView) page().getChildAt(page().getChildCount() - 1);
        // A fixed 1080x4000 measure and layout makes the RecyclerView bind its holders; positions
        // beyond the item count give a null holder, so row(4) is null on the four-row wallpaper
        // list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    String label(int position)
    {
        // A row's second child holds its label text.
        return ((TextView) ((ViewGroup) row(position)).getChildAt(1)).getText().toString();
    }

    @Test
    public void numberedWallpaperAsksThenApplies()
    {
        open(R.id.wallpaperSetting);
        // Row 2 is numbered wallpaper 2, because row 0 is the gallery entry.
        row(2).performClick();
        assertEquals("APPLY_WALLPAPER", Launcher.screenStack.peek());
        click(R.string.yes);
        assertEquals("wallpaper_2", prefs.getString(R.string.pref_key__background, null));
        assertTrue(ShadowWallpapers.bytesSet > 0);
        assertEquals("WALLPAPER", Launcher.screenStack.peek());
    }

    @Test
    public void galleryPickBecomesTheWallpaper()
    {
        open(R.id.wallpaperSetting);
        row(0).performClick();
        // The gallery row starts ACTION_GET_CONTENT with request code 1; the test registers a
        // 5-byte stream for the picked URI before delivering the result, so the stream exists when
        // the wallpaper is read.
        IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        Uri image = Uri.parse("content://media/picked/7");
        shadowOf(launcher.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[5]));
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image.toString(), prefs.getWallpaperUri());
        assertEquals(5, ShadowWallpapers.bytesSet);
    }

    @Test
    public void resetConfirmedResetsAllSettings()
    {
        open(R.id.backSetting);
        // Set to a non-default value so that the reset can be seen: 2 becomes 9 after yes.
        prefs.putInt(R.string.pref_key__pager_animation_number, 2);
        click(R.string.reset_all_settings);
        assertEquals("RESET_SETTINGS", Launcher.screenStack.peek());
        click(R.string.yes);
        assertEquals(9, prefs.getInt(R.string.pref_key__pager_animation_number, 0));
        assertEquals("aaaaa", prefs.getString(R.string.pref_key__saved_password, null));
        assertTrue(Launcher.screenStack.isEmpty());
    }

    @Test
    public void pageAnimationChoiceSwitchesPage()
    {
        open(R.id.backSetting);
        click(R.string.page_animation);
        click("Rotate");
        assertEquals(3, prefs.getInt(R.string.pref_key__pager_animation_number, 0));
        // After 10 ms of looper time Launcher.instance is a different object, which shows that the
        // launcher was recreated to apply the animation.
        shadowOf(launcher.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertNotSame(launcher, Launcher.instance);
    }

    @Test
    public void fontChoiceRefreshesTypeface()
    {
        open(R.id.backSetting);
        click(R.string.font);
        click(R.string.system_font);
        assertEquals("sans-serif", prefs.getFontPath());
        assertEquals(Typeface.create("sans-serif", Typeface.NORMAL), launcher.typeface);
    }

    @Test
    public void keyboardEntryOpensKeyboardScreen()
    {
        open(R.id.backSetting);
        click(R.string.keyboard);
        assertEquals("APPLY_KEYBOARD", Launcher.screenStack.peek());
        assertEquals(launcher.getString(R.string.keyboard) + " 2", label(1));
    }

    @Test
    public void passwordSavedEnablesIt()
    {
        open(R.id.backSetting);
        click(R.string.app_lock);
        click(R.string.set_password);
        // The two password fields sit under the page's second child; 1234 against 1243 does not
        // match, so the lock stays off and the screen stays on LOCKED_SCREEN_VIEW.
        ViewGroup entries = (ViewGroup) ((ViewGroup) page().getChildAt(1)).getChildAt(0);
        ((EditText) entries.getChildAt(0)).setText("1234");
        ((EditText) entries.getChildAt(1)).setText("1243");
        click(R.string.save);
        assertFalse(prefs.isPasswordEnabled());
        assertEquals("LOCKED_SCREEN_VIEW", Launcher.screenStack.peek());
        ((EditText) entries.getChildAt(1)).setText("1234");
        click(R.string.save);
        assertTrue(prefs.isPasswordEnabled());
        assertEquals(launcher.getString(R.string.password_enabled), ShadowToast.getTextOfLatestToast());
        assertEquals("SETTING_LOCKED_APP_VIEW", Launcher.screenStack.peek());
    }

    @Test
    public void lockAnAppStoresThePick()
    {
        open(R.id.backSetting);
        click(R.string.app_lock);
        click(R.string.lock_an_app);
        IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(AppPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1002, pick.requestCode);
        // The picker answers with result code 1001, and the stored key joins the activity and the
        // package as activityName##pkgName.
        shadowOf(launcher).receiveResult(pick.intent, 1001, new Intent().putExtra("pkgName", "com.mail")
                .putExtra("activityName", "com.mail.Main").putExtra("appName", "Mail"));
        assertTrue(launcher.dbCon.getLockedApps().contains("com.mail.Main##com.mail"));
        assertTrue(AppState.lockedApps.contains("com.mail.Main##com.mail"));
    }

    @Test
    public void keyboardTapAppliesAndSwitchHidesList()
    {
        open(R.id.backSetting);
        click(R.string.keyboard);
        ViewGroup page = page();
        // Labels read "<keyboard> N", with "-<applied>" appended to the chosen one; N is the list
        // position plus one.
        String keyboard = launcher.getString(R.string.keyboard) + " ", applied = "-" + launcher.getString(R.string.applied);
        assertEquals(keyboard + 1 + applied, label(0));
        row(1).performClick();
        assertEquals(2, prefs.getKeyboardNumber());
        assertEquals(keyboard + 2 + applied, label(1));
        ((Switch) page.getChildAt(1)).setChecked(true);
        assertEquals(2, page.getChildCount());
        assertTrue(prefs.getBoolean(R.string.pref_key__use_default_keyboard, false));
    }

    @Test
    public void launcherKeyboardTypesIntoTheField()
    {
        // Keyboard number 2 makes onCreateInputView return a CustomKeyboardView2, and the theme
        // colour ends up in the static CustomKeyboardView1.color.
        prefs.setKeyboardNumber(2);
        prefs.putColor(R.string.pref_key__theme_color, "3b4f8c");
        LauncherKeyboardService service = Robolectric.setupService(LauncherKeyboardService.class);
        CustomKeyboardView1 keyboard = (CustomKeyboardView1) service.onCreateInputView();
        assertTrue(keyboard instanceof CustomKeyboardView2);
        assertEquals("3b4f8c", CustomKeyboardView1.color);
        EditText field = new EditText(context);
        // The service's private connection field is pointed at the EditText so that committed key
        // text lands in the field.
        ReflectionHelpers.setField(service, "mStartedInputConnection", field.onCreateInputConnection(new EditorInfo()));
        // A height spec of 0 is UNSPECIFIED mode, so the keyboard picks its own height for the
        // layout below.
        keyboard.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        keyboard.layout(0, 0, 1000, keyboard.getMeasuredHeight());
        // Key 0 of row 0 is the "q" key; an ACTION_UP at its centre is enough to type it.
        RectF q = CustomKeyboardView1.keyBounds(0, 0, 1000, keyboard.getHeight());
        keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, q.centerX(), q.centerY(), 0));
        assertEquals("q", field.getText().toString());
    }

    // Rules

    @Test
    public void wallpaperNumbersAreRowPositions()
    {
        open(R.id.wallpaperSetting);
        // A gallery URI is saved first, so the test can show that choosing a numbered wallpaper
        // clears it.
        prefs.setWallpaperUri("content://media/picked/7");
        assertEquals(launcher.getString(R.string.gallery), label(0));
        assertEquals(launcher.getString(R.string.wallpaper) + " 3", label(3));
        assertNull(row(4));
        row(3).performClick();
        click(R.string.yes);
        assertEquals("wallpaper_3", prefs.getString(R.string.pref_key__background, null));
        assertNull(prefs.getWallpaperUri());
    }

    @Test
    public void resetNoOrBackChangesNothing()
    {
        open(R.id.backSetting);
        prefs.putInt(R.string.pref_key__pager_animation_number, 2);
        click(R.string.reset_all_settings);
        // Backing out of the confirmation and answering no both leave the value at 2 and return to
        // the settings screen alone.
        launcher.onBackPressed();
        click(R.string.reset_all_settings);
        click(R.string.no);
        assertEquals(2, prefs.getInt(R.string.pref_key__pager_animation_number, 0));
        assertEquals("[SETTING]", Launcher.screenStack.toString());
        assertEquals(1, launcher.fragmentHolder.getChildCount());
    }

    @Test
    public void appliedMarkAndSwitchFollowPrefs()
    {
        acceptTerms();
        prefs.setKeyboardNumber(2);
        // Both values are written before the screen opens, so the screen builds from them: the
        // switch starts on and the list is hidden.
        prefs.putBoolean(R.string.pref_key__use_default_keyboard, true);
        open(R.id.backSetting);
        click(R.string.keyboard);
        Switch useDefault = (Switch) page().getChildAt(1);
        assertTrue(useDefault.isChecked());
        assertEquals(2, page().getChildCount());
        // Unchecking the switch brings the list back as a third child and writes false.
        useDefault.setChecked(false);
        assertEquals(3, page().getChildCount());
        assertFalse(prefs.getBoolean(R.string.pref_key__use_default_keyboard, true));
        String keyboard = launcher.getString(R.string.keyboard) + " ";
        assertEquals(keyboard + 1, label(0));
        assertEquals(keyboard + 2 + "-" + launcher.getString(R.string.applied), label(1));
    }
}
