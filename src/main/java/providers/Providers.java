package providers;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;

import com.lw.analoglauncher.Launcher;

/**
 * Who answers the weather action.
 */
public final class Providers {

    // the package of the system's search app, or null when there is none
    public static String getProvider() {
        // Needs Launcher.instance to be set; getGlobalSearchActivity gives null when no search app
        // is set.
        SearchManager searchManager = (SearchManager) Launcher.instance.getSystemService(Context.SEARCH_SERVICE);
        ComponentName searchActivity = searchManager.getGlobalSearchActivity();
        return searchActivity != null ? searchActivity.getPackageName() : null;
    }
}
