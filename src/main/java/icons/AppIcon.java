package icons;

import android.graphics.Typeface;

import java.util.ArrayList;

import model.AppInfo;

/**
 * A home slot's icon: an app ("ICON") or a folder of apps ("FOLDER").
 */
public interface AppIcon {

    /**
     * "ICON" or "FOLDER"; the view draws anything but "FOLDER" as an app.
     */
    String getIconType();

    int getIconNum();

    // the key "activity##package" of the app shown
    String getActivityPackageName();

    void setConfiguredApp(AppInfo app);

    ArrayList<AppInfo> getFolderList();

    // redraws the folder after its apps changed
    void updateFolder();

    /**
     * colorCode is hex without '#' and color is its parsed value.
     */
    void applyStyle(String colorCode, int color, Typeface typeface);
}
