/*
 * Runs on every global layout of the launcher's view tree and shows or hides the ad bar from the
 * visible window frame.
 */
package listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lw.analoglauncher.Launcher;

// Hides the ad bar while the soft keyboard covers the bottom of the launcher
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final Launcher launcher;

    public KeyboardLayoutListener(Launcher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public void onGlobalLayout()
    {
        Rect visible = new Rect();
        launcher.backLayer.getWindowVisibleDisplayFrame(visible);
        int height = launcher.backLayer.getRootView().getHeight();
        // Example: with a root height of 2000 and a visible bottom of 1200, the 800 px hidden
        // exceeds 500, so the keyboard counts as shown.
        boolean keyboardShown = height - visible.bottom > height / 4;
        launcher.adLayout.setVisibility(keyboardShown ? View.GONE : View.VISIBLE);
    }
}
