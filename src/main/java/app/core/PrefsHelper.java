/*
 * Gives subclasses typed access to one SharedPreferences file, keyed by string resource IDs. The
 * constructor opens the named file in private mode, or the package's default preferences file when
 * no name is given. Each getter and setter turns the resource ID into the key with
 * Context.getString, then uses either that file or an alternative passed as the first vararg.
 * Writes use apply(), so they are committed asynchronously.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lw.analoglauncher.utils.MyApplication;

public abstract class PrefsHelper {
    public final Context context;
    public final SharedPreferences prefs;

    public PrefsHelper(MyApplication application, String prefsName) {
        this.context = application.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(
                TextUtils.isEmpty(prefsName) ? this.context.getPackageName() + "_preferences" : prefsName,
                Context.MODE_PRIVATE);
    }

    /**
     * Each put opens its own editor and applies just one key.
     */
    public final void putBoolPref(int resKey, boolean value, SharedPreferences... altPrefs) {
        getPrefs(altPrefs).edit().putBoolean(context.getString(resKey), value).apply();
    }

    public final void putStringPref(int resKey, String value, SharedPreferences... altPrefs) {
        getPrefs(altPrefs).edit().putString(context.getString(resKey), value).apply();
    }

    public final void putIntPref(int resKey, int value, SharedPreferences... altPrefs) {
        getPrefs(altPrefs).edit().putInt(context.getString(resKey), value).apply();
    }

    /**
     * This takes no alternative files and always reads the helper's own preferences.
     */
    public final boolean getBoolPref(int resKey, boolean dfValue) {
        boolean ret;
        String key = context.getString(resKey);
        SharedPreferences prefs = getPrefs();
        try {
            ret = prefs.getBoolean(key, dfValue);
        } catch (ClassCastException e) {
            ret = dfValue;
        }
        return ret;
    }

    public final String getStringPref(int resKey, String dfValue, SharedPreferences... altPrefs) {
        String key = context.getString(resKey);
        return getPrefs(altPrefs).getString(key, dfValue);
    }

    public final int getIntPref(int resKey, int dfValue, SharedPreferences... altPrefs) {
        int ret;
        String key = context.getString(resKey);
        SharedPreferences prefs = getPrefs(altPrefs);
        try {
            ret = prefs.getInt(key, dfValue);
        } catch (ClassCastException e) {
            ret = dfValue;
        }
        return ret;
    }

    public final SharedPreferences getPrefs(SharedPreferences... prefs) {
        // Only the first alternative is used and any further ones are ignored; with none passed,
        // the file opened in the constructor is used.
        return prefs.length > 0 ? prefs[0] : this.prefs;
    }
}
