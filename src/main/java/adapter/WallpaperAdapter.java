package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerHolder;
import app.settings.ui.WallpaperViewHolder;
import helpers.Utils;
import wallpaper.WallpaperSource;

/**
 * The rows of the wallpaper screen: number 0 picks an image from another app, numbers from 1 are
 * the launcher's own wallpapers.
 */
public final class WallpaperAdapter extends RecyclerAdapter {
    public final Context context;

    public final int itemWidth, itemHeight;

    public WallpaperAdapter(Context context, int itemWidth, int itemHeight) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getItemCount() {
        return WallpaperSource.WALLPAPERS.length + 1;
    }

    // A row is a thumbnail (child 0) over its label (child 1), as WallpaperViewHolder reads it
    @Override
    public RecyclerHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        Launcher launcher = Launcher.instance;
        LinearLayout item = new LinearLayout(context);
        item.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(launcher.unit, launcher.unit, launcher.unit, launcher.unit);
        ImageView thumbnail = new ImageView(context);
        thumbnail.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        item.addView(thumbnail);
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        Utils.styleText(label, 14, launcher.FontColor, launcher.FontColorCode, launcher.typeface, Typeface.NORMAL);
        item.addView(label);
        return new WallpaperViewHolder(this, item);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        WallpaperViewHolder row = (WallpaperViewHolder) holder;
        // The row's position is its wallpaper number
        row.itemView.setTag(R.string.TAG_WALLPAPER_NUMBER, position);
        if (position == 0) {
            row.thumbnail.setImageResource(R.drawable.ic_gallery);
            row.label.setText(R.string.gallery);
        } else {
            row.thumbnail.setImageResource(WallpaperSource.fromNumber(position).getDrawable());
            row.label.setText(context.getResources().getString(R.string.wallpaper) + " " + position);
        }
    }
}
