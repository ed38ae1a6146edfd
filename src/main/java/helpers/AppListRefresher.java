package helpers;

import android.content.Context;
import android.view.View;

import com.lw.analoglauncher.Launcher;

import applist.AppListPage;

// Reloads the app catalogue from the package manager and shows it again on the app list page
public final class AppListRefresher
{
    /**
     * Created lazily with no synchronization, so getInstance belongs on one thread.
     */
    private static AppListRefresher instance;

    // Callers pass the launcher; the catalogue keeps its own context and the page is read from
    // Launcher.instance, so one refresher serves every launcher instance
    public static AppListRefresher getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new AppListRefresher();
        }
        return instance;
    }

    public void refresh()
    {
        // The catalogue must be reread before loadApps shows it.
        AppData.getDatabase().refresh();

        // Before the pager is built there is no page yet; it loads the catalogue in its init()
        AppListPage page = Launcher.instance.appListPage;
        if (page != null)
        {
            page.loadApps();
            // The loading overlay is hidden only after the page has the new list.
            page.progressLayout.setVisibility(View.GONE);
        }
    }
}
