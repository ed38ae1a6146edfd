/*
 * Lists the device's launcher activities through the package manager and keeps them both as a list
 * sorted by label and as a map by key. Each activity's icon is loaded at most once into a cache.
 * refresh must run before findApp or the list has any entries, and icons cached by getIcon outlive
 * refresh until clearCache empties them.
 */
package helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.AppInfo;

// The catalogue of installed launchable apps, sorted by name, with a cache of their icons
public final class AppDatabase
{
    public final Context context;
    public final List<AppInfo> apps = new ArrayList<>();
    public final HashMap<String, AppInfo> appMap = new HashMap<>();
    public final HashMap<String, Drawable> iconCache = new HashMap<>();

    public AppDatabase(Context context)
    {
        // Keeps the application context rather than the caller's, so the catalogue holds no
        // activity alive.
        this.context = context.getApplicationContext();
    }

    // Reads the launchable apps from the package manager
    public void refresh()
    {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        // The list and the map are cleared and refilled together, so both describe the same query.
        apps.clear();
        appMap.clear();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0))
        {
            AppInfo app = new AppInfo(-1, info.loadLabel(packageManager).toString(), info.activityInfo.packageName,
                    info.activityInfo.name, "ICON", "", null);
            apps.add(app);
            appMap.put(app.getKey(), app);
        }
        // The sort ignores case, so "camera" sorts before "Clock".
        apps.sort((first, second) -> first.appName.compareToIgnoreCase(second.appName));
    }

    public AppInfo findApp(String activityName, String packageName)
    {
        // Returns null when no catalogue entry has the key "activity##package".
        return appMap.get(activityName + "##" + packageName);
    }

    public Drawable getIcon(AppInfo app)
    {
        Drawable icon = iconCache.get(app.getKey());
        if (icon == null)
        {
            try
            {
                icon = context.getPackageManager().getActivityIcon(
                        new android.content.ComponentName(app.packageName, app.activityName));
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // An activity gone since refresh gets the system's default icon, and that default
                // is cached under its key too.
                icon = context.getPackageManager().getDefaultActivityIcon();
            }
            iconCache.put(app.getKey(), icon);
        }
        return icon;
    }

    public void clearCache()
    {
        iconCache.clear();
    }
}
