package app.handlers;

import android.view.View;

import helpers.OverlayPanel;

/**
 * Closes a dialog: a tap on its dimmed backdrop or on its "No" button.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final OverlayPanel panel;

    public DismissClickListener(OverlayPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.handleBack();
    }
}
