package wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import java.io.IOException;
import java.io.InputStream;

import helpers.AppData;
import helpers.Preferences;

/**
 * A wallpaper the launcher can apply: one of its own, by number from 1, or an image picked from
 * another app. Running it applies it: the background preference names it and the system
 * wallpaper shows it.
 */
public final class WallpaperSource implements Runnable {
    // The launcher's own wallpapers; wallpaper n is WALLPAPERS[n - 1]
    public static final int[] WALLPAPERS = {R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3};

    public final int number;

    public final Uri uri;

    public WallpaperSource(int number, Uri uri) {
        this.number = number;
        this.uri = uri;
    }

    public static WallpaperSource fromNumber(int number) {
        return new WallpaperSource(number, null);
    }

    public static WallpaperSource fromUri(Uri uri) {
        // Number 0 marks a picked image; getDrawable must not be called on it.
        return new WallpaperSource(0, uri);
    }

    public int getDrawable() {
        // Only numbers 1 to WALLPAPERS.length are valid; 0 or a larger number throws
        // ArrayIndexOutOfBoundsException.
        return WALLPAPERS[number - 1];
    }

    @Override
    public void run() {
        Context context = Launcher.instance;
        Preferences prefs = AppData.getPreferences();
        try {
            InputStream image;
            if (uri != null) {
                // The preferences are written before the stream opens, so they stay set even when
                // opening fails.
                prefs.putString(R.string.pref_key__background, "pickedWall");
                prefs.setWallpaperUri(uri.toString());
                image = context.getContentResolver().openInputStream(uri);
            } else {
                // Stores the resource's entry name, for example "wallpaper_1".
                prefs.putString(R.string.pref_key__background, context.getResources().getResourceEntryName(getDrawable()));
                // Clears any earlier picked image, so it cannot outlive a built-in choice.
                prefs.setWallpaperUri(null);
                image = context.getResources().openRawResource(getDrawable());
            }
            // The stream is closed even when setStream throws.
            try {
                WallpaperManager.getInstance(context).setStream(image);
            } finally {
                image.close();
            }
        } catch (IOException e) {
            // The preference keeps the choice even when the system refuses the image
            Log.e("WallpaperSource", "wallpaper not set", e);
        }
    }
}
