package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;

import com.lw.analoglauncher.customkeyboard.CustomKeyboardView1;

import app.keyboard.KeyboardAdapter;

/**
 * Makes the preview of a keyboard, keyed "<number>_keyboard", in the background and hands it to
 * the adapter's cache, then rebinds that keyboard's row. The previews are drawn as the keyboards
 * themselves draw; nothing is read from a package, so the context, activity, package name and
 * variant (0: keyboard previews) the caller passes are not needed.
 */
public final class BitmapLoader extends AsyncTask<String, Void, Bitmap> {
    public final KeyboardAdapter adapter;

    public final int width, height;

    public String key;

    public BitmapLoader(KeyboardAdapter adapter, int width, int height, Context context, Activity activity, String packageName, int variant) {
        this.adapter = adapter;
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap doInBackground(String... keys) {
        key = keys[0];
        int number = Integer.parseInt(key.substring(0, key.indexOf('_')));
        Bitmap preview = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        CustomKeyboardView1.drawKeyboard(new Canvas(preview), width, height, number);
        return preview;
    }

    @Override
    protected void onPostExecute(Bitmap preview) {
        adapter.bitmapCache.putBitmap(key, preview);
        adapter.notifyItemChanged(adapter.keyboards.indexOf(Integer.valueOf(key.substring(0, key.indexOf('_')))));
    }
}
