/*
 * Binds a wallpaper list row and handles its tap: number 0 opens the system image picker, any
 * other number asks for confirmation before applying the matching wallpaper source.
 */
package app.settings.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import adapter.WallpaperAdapter;
import helpers.Utils;
import app.recycler.RecyclerHolder;
import wallpaper.WallpaperSource;

public final class WallpaperViewHolder extends RecyclerHolder implements View.OnClickListener {

    public final WallpaperAdapter owner;
    public final ImageView thumbnail;
    public final TextView label;

    public WallpaperViewHolder(WallpaperAdapter owner, LinearLayout item) {
        super(item);

        this.owner = owner;
        // The row layout must have the image as child 0 and the text as child 1, or these casts
        // throw.
        this.thumbnail = (ImageView) item.getChildAt(0);
        this.label = (TextView) item.getChildAt(1);

        item.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The tag must be an Integer set on the row; a missing tag makes unboxing throw
        // NullPointerException.
        int number = (Integer) view.getTag(R.string.TAG_WALLPAPER_NUMBER);

        if (number == 0) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            Launcher.instance.startActivityForResult(intent, 1);
        } else {
            String question = owner.context.getResources().getString(R.string.apply_wallpaper);
            Utils.showConfirmDialog(question, WallpaperSource.fromNumber(number), "APPLY_WALLPAPER");
        }
    }
}
