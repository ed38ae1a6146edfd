/*
 * Reads and writes the launcher's settings under keys given as string resource ids, through the
 * typed accessors of PrefsHelper. Each named getter supplies its own default for a missing value.
 * The reset methods remove whole groups of keys rather than writing defaults, so the same getters
 * then fall back to those defaults. The constructor also publishes the new object in the static
 * instance.
 */
package helpers;

import android.graphics.Color;
import android.graphics.Typeface;

import com.lw.analoglauncher.R;
import com.lw.analoglauncher.utils.MyApplication;

import app.core.PrefsHelper;

// The launcher's settings, keyed by the R.string pref keys; a removed key reads as its default
public final class Preferences extends PrefsHelper
{
    /**
     * Set by the constructor, so it refers to the last Preferences built, and it is null until one
     * is built.
     */
    public static Preferences instance;

    public Preferences(MyApplication application)
    {
        super(application, null);
        instance = this;
    }

    public int getInt(int key, int defaultValue)
    {
        // The key argument is a string resource id, not a stored name; remove turns such ids into
        // names with context.getString.
        return getIntPref(key, defaultValue);
    }

    public void putInt(int key, int value)
    {
        putIntPref(key, value);
    }

    public boolean getBoolean(int key, boolean defaultValue)
    {
        return getBoolPref(key, defaultValue);
    }

    public void putBoolean(int key, boolean value)
    {
        putBoolPref(key, value);
    }

    public String getString(int key, String defaultValue)
    {
        return getStringPref(key, defaultValue);
    }

    public void putString(int key, String value)
    {
        putStringPref(key, value);
    }

    // Colours are stored as hex digits without '#'
    public void putColor(int key, String hexColor)
    {
        // Stored as a plain string, so readers must add '#' before parsing, as getFontColor does:
        // "ffffff" becomes "#ffffff".
        putStringPref(key, hexColor);
    }

    private void remove(int... keys)
    {
        // A single editor collects every removal, and apply() writes them as one batch rather than
        // one write per key.
        android.content.SharedPreferences.Editor editor = prefs.edit();
        for (int key : keys)
        {
            // Removing the key, rather than writing a default, makes the matching getter return
            // its own default on the next read.
            editor.remove(context.getString(key));
        }
        editor.apply();
    }

    public boolean shouldShowTerms()
    {
        // An unset flag counts as not accepted, so the terms show until the flag is stored as
        // true.
        return !getBoolean(R.string.pref_key__is_terms_accepted, false);
    }

    public boolean isAdsEnabled()
    {
        // Ads are on unless this key has been stored as false.
        return getBoolean(R.string.pref_key__show_ads_key, true);
    }

    public void setAdsCount(int count)
    {
        putInt(R.string.pref_key__ads_count_value_key, count);
    }

    public void setCanShowAds(boolean canShow)
    {
        putBoolean(R.string.pref_key__can_show_ads, canShow);
    }

    public boolean isPasswordEnabled()
    {
        return getBoolean(R.string.pref_key__is_password_enabled, false);
    }

    public void setPasswordEnabled(boolean enabled)
    {
        putBoolean(R.string.pref_key__is_password_enabled, enabled);
    }

    public void setHiddenAppsUpdated(boolean updated)
    {
        putBoolean(R.string.pref_key__is_hidden_apps_updated, updated);
    }

    public void setLockMapReady(Boolean ready)
    {
        putBoolean(R.string.pref_key__is_lock_map_ready, ready);
    }

    public void setHideMapReady(Boolean ready)
    {
        putBoolean(R.string.pref_key__is_hide_map_ready, ready);
    }

    public void setRatingLaunchCount(int count)
    {
        putInt(R.string.pref_key__rating_launch_count, count);
    }

    public void setRatingInterval(int interval)
    {
        putInt(R.string.pref_key__rating_interval, interval);
    }

    public String getRecentApps()
    {
        // Null when no recents have been saved, so callers must handle a missing value.
        return getString(R.string.pref_key__recent_apps, null);
    }

    public void setRecentApps(String recentApps)
    {
        putString(R.string.pref_key__recent_apps, recentApps);
    }

    public String getIconPack()
    {
        // Defaults to this app's own package name.
        return getString(R.string.pref_key__icon_pack, context.getPackageName());
    }

    public void setIconPack(String packageName)
    {
        putString(R.string.pref_key__icon_pack, packageName);
    }

    public String getThemeColor()
    {
        // Colours are six hex digits without '#', and the theme and secondary colours share the
        // same default.
        return getString(R.string.pref_key__theme_color, "215e5b");
    }

    public String getSecondaryColor()
    {
        return getString(R.string.pref_key__secondary_color, "215e5b");
    }

    public String getFontPath()
    {
        return getString(R.string.pref_key__font_path, "fonts/Alata-Regular.ttf");
    }

    public Typeface getTypeface()
    {
        try
        {
            // createFromAsset throws when the path names no readable font, for example after a bad
            // saved path, and the catch then falls back to the system sans-serif face.
            return Typeface.createFromAsset(context.getAssets(), getFontPath());
        }
        catch (Exception e)
        {
            return Typeface.create("sans-serif", Typeface.NORMAL);
        }
    }

    public int getFontColor()
    {
        // The stored digits get '#' prepended here, so "ffffff" parses to opaque white. A
        // malformed stored value makes parseColor throw IllegalArgumentException.
        return Color.parseColor("#" + getString(R.string.pref_key__font_color, "ffffff"));
    }

    public int getPagerAnimation()
    {
        // If this number reaches Utils.getPageTransformer, the default 9 matches none of 1 to 4
        // there and gives the plain slide.
        return getInt(R.string.pref_key__pager_animation_number, 9);
    }

    public int getIconWidthPercent()
    {
        // Icon sizes are percentages. Width and height both default to 20, padding to 10 and
        // margin to 5.
        return getInt(R.string.pref_key__icon_width_per, 20);
    }

    public int getIconHeightPercent()
    {
        return getInt(R.string.pref_key__icon_height_per, 20);
    }

    public int getIconPaddingPercent()
    {
        return getInt(R.string.pref_key__icon_padding_per, 10);
    }

    public int getIconMarginPercent()
    {
        return getInt(R.string.pref_key__icon_margin_per, 5);
    }

    public int getGridColumns()
    {
        return getInt(R.string.pref_key__grid_columns, 4);
    }

    public String getAppListType()
    {
        // GRID_TYPE is the list type used when none has been chosen.
        return getString(R.string.pref_key__app_list_type, "GRID_TYPE");
    }

    public void setAppListType(String type)
    {
        putString(R.string.pref_key__app_list_type, type);
    }

    public int getKeyboardNumber()
    {
        return getInt(R.string.pref_key__keyboard_number, 1);
    }

    public void setKeyboardNumber(int number)
    {
        putInt(R.string.pref_key__keyboard_number, number);
    }

    public String getWallpaperUri()
    {
        // Null means no wallpaper has been chosen.
        return getString(R.string.pref_key__wallpaper_uri, null);
    }

    public void setWallpaperUri(String uri)
    {
        putString(R.string.pref_key__wallpaper_uri, uri);
    }

    public void setBackgroundPosition(int position)
    {
        putInt(R.string.pref_key__background_position, position);
    }

    /**
     * Each screen keeps its own enter and exit animation number. Utils.getEnterAnimation maps such
     * a number to a fade when it is odd and to a slide when it is even.
     */
    public void setHomeEnterAnimation(int animation)
    {
        putInt(R.string.pref_key__home_enter_animation, animation);
    }

    public void setAppListEnterAnimation(int animation)
    {
        putInt(R.string.pref_key__app_list_enter_animation, animation);
    }

    public void setSettingsEnterAnimation(int animation)
    {
        putInt(R.string.pref_key__settings_enter_animation, animation);
    }

    public void setFolderEnterAnimation(int animation)
    {
        putInt(R.string.pref_key__folder_enter_animation, animation);
    }

    public void setWidgetEnterAnimation(int animation)
    {
        putInt(R.string.pref_key__widget_enter_animation, animation);
    }

    public void setMusicEnterAnimation(int animation)
    {
        putInt(R.string.pref_key__music_enter_animation, animation);
    }

    public void setHomeExitAnimation(int animation)
    {
        putInt(R.string.pref_key__home_exit_animation, animation);
    }

    public void setAppListExitAnimation(int animation)
    {
        putInt(R.string.pref_key__app_list_exit_animation, animation);
    }

    public void setSettingsExitAnimation(int animation)
    {
        putInt(R.string.pref_key__settings_exit_animation, animation);
    }

    public void setFolderExitAnimation(int animation)
    {
        putInt(R.string.pref_key__folder_exit_animation, animation);
    }

    public void setWidgetExitAnimation(int animation)
    {
        putInt(R.string.pref_key__widget_exit_animation, animation);
    }

    public void setMusicExitAnimation(int animation)
    {
        putInt(R.string.pref_key__music_exit_animation, animation);
    }

    public void resetThemeDefaults()
    {
        // Afterwards getThemeColor and getSecondaryColor return "215e5b", and getWallpaperUri
        // returns null.
        remove(R.string.pref_key__theme_color, R.string.pref_key__secondary_color, R.string.pref_key__background,
                R.string.pref_key__wallpaper_uri);
    }

    public void resetIconDefaults()
    {
        // Besides the four percentages that have getters here, this also clears the icon shape and
        // folder size keys.
        remove(R.string.pref_key__icon_width_per, R.string.pref_key__icon_height_per, R.string.pref_key__icon_padding_per,
                R.string.pref_key__icon_margin_per, R.string.pref_key__icon_shape_color,
                R.string.pref_key__icon_shape_width_per, R.string.pref_key__icon_shape_height_per,
                R.string.pref_key__icon_folder_size_per);
    }

    public void resetFontDefaults()
    {
        // Afterwards getFontPath gives the bundled Alata font and getFontColor gives white.
        remove(R.string.pref_key__font_path, R.string.pref_key__font_color);
    }

    public void resetLayoutDefaults()
    {
        // Afterwards the grid has 4 columns, the list type is GRID_TYPE and the keyboard number is
        // 1.
        remove(R.string.pref_key__grid_columns, R.string.pref_key__app_list_type, R.string.pref_key__keyboard_number,
                R.string.pref_key__use_default_keyboard);
    }

    public void resetTempValues()
    {
        // Clears the two temp keys, so their readers see no stored value.
        remove(R.string.pref_key__temp_min, R.string.pref_key__temp_max);
    }
}
