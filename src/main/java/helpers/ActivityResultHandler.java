package helpers;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import wallpaper.WallpaperSource;

// Receives an image picked for the wallpaper and applies it
public interface ActivityResultHandler extends ActivityResultCallback<Uri>
{
    @Override
    default void onActivityResult(Uri uri)
    {
        // uri is null when the picker is cancelled, and the wallpaper stays as it is.
        if (uri != null)
        {
            WallpaperSource.fromUri(uri).run();
        }
    }
}
