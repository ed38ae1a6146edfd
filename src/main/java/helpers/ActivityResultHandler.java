package helpers;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

// Receives an image picked for the wallpaper and hands it to the wallpaper preference
public interface ActivityResultHandler extends ActivityResultCallback<Uri>
{
    @Override
    default void onActivityResult(Uri uri)
    {
        if (uri != null)
        {
            Preferences.instance.setWallpaperUri(uri.toString());
        }
    }
}
