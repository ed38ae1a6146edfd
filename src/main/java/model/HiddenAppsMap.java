package model;

import android.content.Context;

import java.util.HashSet;

import database.DatabaseAdapter;
import helpers.Preferences;

// The hidden apps as the app list reads them
public final class HiddenAppsMap
{
    public static HashSet<String> hiddenApps = new HashSet<>();

    // Reloads the map from the (emptied) hidden apps table and marks it for a rebuild
    public void reset(Context context, Preferences prefs)
    {
        hiddenApps = DatabaseAdapter.instance.getHiddenApps();
        prefs.setHideMapReady(Boolean.FALSE);
        prefs.setHiddenAppsUpdated(false);
    }
}
