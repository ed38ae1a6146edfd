package app.actions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import java.util.ArrayList;

import app.dialogs.IconDialogPanel;
import helpers.Utils;
import icons.AppIconView;
import model.AppInfo;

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
            case 0: {
                // the pick comes back to Utils.addSelectedApp, which puts it on this icon
                Utils.pendingWidget = null;
                Utils.pendingIcon = appView;
                Utils.startAppPicker(1003);
                break;
            }
            case 1: {
                // the icon becomes a folder holding its app
                AppInfo app = appView.getConfiguredApp();
                ArrayList<AppInfo> folderList = new ArrayList<>();
                folderList.add(new AppInfo(app.iconNum, app.appName, app.packageName, app.activityName, "ICON", "", null));
                String folderName = Launcher.instance.getString(R.string.folder);
                appView.setConfiguredApp(new AppInfo(app.iconNum, folderName, null, null, "FOLDER", folderName, folderList));
                Utils.saveIcons();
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
