/*
 * Dispatches a click on a brightness panel control by an action code fixed at construction: it
 * hides the panel, resets the brightness and preview, starts a reload task, or closes the dialog.
 */
package app.settings.ui;

import android.view.View;
import android.view.ViewGroup;

import com.lw.analoglauncher.Launcher;

import app.core.ActionUtils;
import panels.BasePanel;
import tasks.ReloadTask;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0, 1 and 2 have their own cases and every other value closes
     * the dialog.
     */
    public final int action;

    public final BrightnessPanel panel;

    public ActionClickListener(BrightnessPanel panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                Launcher.instance.hidePanel();
                Launcher.instance.refreshHome();
                break;
            }
            case 1: {
                // The chained assignment stores the default in the panel field and keeps a local
                // copy for the seek bar.
                int brightness = panel.brightness = panel.brightnessHelper.getDefaultBrightness();
                panel.brightnessBar.setProgress(brightness);
                panel.brightnessHelper.setBrightness(panel.brightness);
                // The preview bitmap is rebuilt only after the helper has the new brightness, then
                // handed to the ColorPreview, whose invalidate redraws it in bitmap mode.
                panel.previewBitmap = BasePanel.createPreviewBitmap(panel.brightnessHelper, panel.previewWidth, panel.previewHeight);
                panel.preview.content = panel.previewBitmap;
                panel.preview.invalidate();
                break;
            }
            case 2: {
                new ReloadTask(panel, 2).execute();
                break;
            }
            default: {
                ViewGroup container = panel.container;
                if (container != null) {
                    container.removeAllViews();
                    panel.container.setVisibility(View.GONE);
                }
                ActionUtils.closeDialog();
                ActionUtils.setBarColors("00000000", "00000000");
                break;
            }
        }
    }
}
