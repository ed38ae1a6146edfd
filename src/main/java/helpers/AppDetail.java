package helpers;

// An app picked for the app lock
public final class AppDetail
{
    public boolean isLockedSetting;
    public String appName;
    public String packageName;
    /**
     * launchApp reads only packageName and activityName.
     */
    public String activityName;
}
