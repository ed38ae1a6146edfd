package app.dialogs;

import android.view.View;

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
        AppInfo first = folderView.getFolderList().get(0);
        folderView.setConfiguredApp(new AppInfo(folderView.getIconNum(), first.appName, first.packageName,
                first.activityName, "ICON", "", null));
        Utils.saveIcons();
        panel.handleBack();
    }
}
