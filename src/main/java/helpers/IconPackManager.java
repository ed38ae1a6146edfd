package helpers;

import android.content.pm.PackageManager;

import com.lw.analoglauncher.Launcher;

// Tracks the applied icon pack: the launcher's own icons unless another installed package is chosen
public final class IconPackManager
{
    public static boolean isApplied;
    public static String currentPackage;

    public static void loadIconPack()
    {
        currentPackage = AppData.getPreferences().getIconPack();
        // Reset first, so the launcher's own package or a failed lookup leaves it false.
        isApplied = false;
        // The launcher's own package counts as no pack applied.
        if (!currentPackage.equals(Launcher.instance.appPackage))
        {
            try
            {
                Launcher.instance.getPackageManager().getPackageInfo(currentPackage, 0);
                isApplied = true;
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // The pack was removed: fall back to the launcher's own icons
                currentPackage = Launcher.instance.appPackage;
                // The fallback is saved, so the next load does not look for the removed pack
                // again.
                AppData.getPreferences().setIconPack(currentPackage);
            }
        }
    }
}
