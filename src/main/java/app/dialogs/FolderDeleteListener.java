package app.dialogs;

import android.view.View;

import java.util.ArrayList;

import helpers.OverlayPanel;
import helpers.Utils;
import icons.AppIconView;
import model.AppInfo;

/**
 * "Yes" of the delete-folder dialog: the folder's slot goes back to the folder's first app, the
 * icons are saved and the dialog closes.
 */
public final class FolderDeleteListener implements View.OnClickListener {

    public final OverlayPanel panel;
    public final AppIconView folderView;

    public FolderDeleteListener(OverlayPanel panel, AppIconView folderView) {
        this.panel = panel;
        this.folderView = folderView;
    }

    @Override
    public void onClick(View view) {
        ArrayList<AppInfo> apps = folderView.getFolderList();
        AppInfo first = apps != null && !apps.isEmpty() ? apps.get(0) : null;
        if (first != null) {
            folderView.setConfiguredApp(new AppInfo(folderView.getIconNum(), first.appName, first.packageName,
                    first.activityName, "ICON", "", null));
        } else {
            folderView.setConfiguredApp(new AppInfo(folderView.getIconNum(), null, null, null, "ICON", "", null));
        }
        Utils.saveIcons();
        panel.handleBack();
    }
}
