package app.actions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.lw.analoglauncher.Launcher;

import app.dialogs.IconDialogPanel;
import helpers.Utils;
import icons.AppIconView;

/**
 * The buttons of a home icon's app dialog: 0 change app, 1 create folder, 2 app info.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final AppIconView appView;
    public final int action;

    public ActionClickListener(AppIconView appView, int action) {
        this.appView = appView;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        IconDialogPanel.close();
        switch (action) {
            case 0:
            case 1: {
                // the pick comes back to Utils.addSelectedApp, which puts it on this icon, or for
                // action 1 makes the icon a folder of its app and the pick
                Utils.pendingWidget = null;
                Utils.pendingIcon = appView;
                Utils.pendingFolder = action == 1;
                Utils.startAppPicker(1003);
                break;
            }
            default: {
                // the system's details screen of the app's package
                Utils.startIfHandled(Launcher.instance, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", appView.getPkgName(), null)));
                break;
            }
        }
    }
}
