package model;

import android.content.Context;

import helpers.Preferences;

// The hidden apps' state, reset with all settings
public final class HiddenAppsMap
{
    // The hidden apps table was emptied: marks the hidden apps for a rebuild
    public void reset(Context context, Preferences prefs)
    {
        // The context is not used; only the two preference flags are cleared.
        prefs.setHideMapReady(Boolean.FALSE);
        prefs.setHiddenAppsUpdated(false);
    }
}
