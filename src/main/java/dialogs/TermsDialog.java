package dialogs;

import com.lw.analoglauncher.Launcher;

import helpers.OverlayPanel;

// The terms dialog as the overlay panel: it keeps Back and Home until Continue is pressed
public final class TermsDialog extends Launcher.ContextHolder implements OverlayPanel
{
    public TermsDialog()
    {
        super(Launcher.instance);
    }

    @Override
    public boolean handleBack()
    {
        // Returning true consumes Back, so it cannot close the dialog.
        return true;
    }

    @Override
    public boolean handleHome()
    {
        // Home is consumed the same way.
        return true;
    }
}
