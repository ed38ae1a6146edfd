package app.cache;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * The shared cache of keyboard previews, keyed "<number>_keyboard".
 */
public final class IconPaddingListener {
    private static IconPaddingListener instance;

    public HashMap<String, Bitmap> cache;

    public static IconPaddingListener getInstance() {
        if (instance == null) {
            instance = new IconPaddingListener();
        }
        return instance;
    }

    // Starts empty: previews are drawn in the theme colour of the time they are loaded
    public void init() {
        cache = new HashMap<>();
    }

    public Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
