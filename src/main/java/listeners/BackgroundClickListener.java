package listeners;

import android.view.View;

import com.lw.analoglauncher.Launcher;

// A tap beside the settings panel's buttons closes the panel
public final class BackgroundClickListener implements View.OnClickListener
{
    public final Launcher launcher;

    public BackgroundClickListener(Launcher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view)
    {
        // Hides the whole overlay, whichever view was tapped.
        launcher.hideOverlay();
    }
}
