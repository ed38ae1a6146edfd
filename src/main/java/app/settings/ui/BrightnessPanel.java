/*
 * Panel holding the brightness seek bar, its preview and containers; back closes the action dialog
 * and home hides the panel, and both handlers return false.
 */
package app.settings.ui;

import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lw.analoglauncher.Launcher;

import brightness.BrightnessSource;
import app.core.ActionUtils;
import app.core.PanelCallbacks;
import panels.BasePanel;

public final class BrightnessPanel extends BasePanel implements PanelCallbacks {

    public RelativeLayout brightnessContainer;
    public RelativeLayout previewContainer;
    public SeekBar brightnessBar;
    /**
     * ActionClickListener assigns it a fresh preview bitmap and invalidates it when the brightness
     * is reset to default.
     */
    public ColorPreview preview;
    public BrightnessSource brightnessSource;

    @Override
    public final boolean handleBack() {
        ActionUtils.closeDialog();
        return false;
    }

    @Override
    public final boolean handleHome() {
        Launcher.instance.hidePanel();
        return false;
    }

}
