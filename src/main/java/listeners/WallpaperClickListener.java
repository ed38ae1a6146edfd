package listeners;

import android.view.View;

import com.lw.analoglauncher.Launcher;

import helpers.Utils;

// The settings panel's Wallpaper button opens the wallpaper screen
public final class WallpaperClickListener implements View.OnClickListener
{
    public WallpaperClickListener(Launcher launcher)
    {
    }

    @Override
    public void onClick(View view)
    {
        Utils.openScreen("WALLPAPER");
    }
}
