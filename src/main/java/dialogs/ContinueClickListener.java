package dialogs;

import android.view.View;

import com.lw.analoglauncher.R;

import helpers.Preferences;
import helpers.Utils;

// Continue of the terms dialog: records the acceptance and closes the dialog
public final class ContinueClickListener implements View.OnClickListener
{
    public ContinueClickListener(TermsDialog dialog)
    {
    }

    @Override
    public void onClick(View view)
    {
        // The acceptance is stored before the overlay is removed.
        Preferences.instance.putBoolean(R.string.pref_key__is_terms_accepted, true);
        // Removing the overlays ends TermsDialog's hold on Back and Home.
        Utils.removeOverlays();
        Utils.setSystemBarColors("00000000", "02000000");
    }
}
