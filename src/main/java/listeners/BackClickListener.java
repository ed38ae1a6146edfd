package listeners;

import android.view.View;

import com.lw.analoglauncher.Launcher;

import helpers.Utils;

// The settings panel's Settings button opens the settings screen
public final class BackClickListener implements View.OnClickListener
{
    /**
     * The launcher is not used; the screen opens by its "SETTING" name.
     */
    public BackClickListener(Launcher launcher)
    {
    }

    @Override
    public void onClick(View view)
    {
        Utils.openScreen("SETTING");
    }
}
