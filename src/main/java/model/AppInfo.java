package model;

import java.util.ArrayList;

// An app of the catalogue, or what a home slot holds: an app ("ICON") or a folder of apps ("FOLDER")
public class AppInfo
{
    public int iconNum;
    public String appName;
    public String packageName;
    public String activityName;
    public String iconType;
    public String folderName;
    /**
     * For a "FOLDER", its apps; the icon view draws only the first four.
     */
    public ArrayList<AppInfo> folderList;

    public AppInfo(int iconNum, String appName, String packageName, String activityName, String iconType,
                   String folderName, ArrayList<AppInfo> folderList)
    {
        this.iconNum = iconNum;
        this.appName = appName;
        this.packageName = packageName;
        this.activityName = activityName;
        this.iconType = iconType;
        this.folderName = folderName;
        this.folderList = folderList;
    }

    // Keys have the form "activity##package"
    public String getKey()
    {
        // A null part appears as "null" in the key; e.g. activity "Main" and package "a.b" give
        // "Main##a.b".
        return activityName + "##" + packageName;
    }
}
