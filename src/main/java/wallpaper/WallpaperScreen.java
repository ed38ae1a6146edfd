/*
 * Builds the wallpaper page once, in the constructor, from Launcher.instance, which must already
 * be set: a page titled by createPage that holds a two-column RecyclerView, whose WallpaperAdapter
 * gets half the screen width and a third of its height. getView returns that same page each time.
 */
package wallpaper;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import adapter.WallpaperAdapter;
import app.base.ContextHolder;

/**
 * The "WALLPAPER" screen: the gallery and the launcher's own wallpapers, two to a line.
 */
public final class WallpaperScreen extends ContextHolder {
    public final LinearLayout page;

    public WallpaperScreen() {
        super(Launcher.instance);
        Launcher launcher = Launcher.instance;
        page = createPage(context.getResources().getString(R.string.wallpaper));
        RecyclerView list = new RecyclerView(context);
        // A zero height with weight 1 lets the list take the height the page's other children
        // leave.
        list.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        list.setLayoutManager(new GridLayoutManager(context, 2));
        list.setAdapter(new WallpaperAdapter(context, launcher.widthPix / 2, launcher.heightPix / 3));
        page.addView(list);
    }

    public View getView() {
        return page;
    }
}
