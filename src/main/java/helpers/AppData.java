package helpers;

// Global access to the app catalogue (installed by Launcher.onCreate's package check) and the preferences
public final class AppData
{
    public static AppDatabase database;

    /**
     * Null until Launcher.onCreate installs the catalogue.
     */
    public static AppDatabase getDatabase()
    {
        return database;
    }

    public static Preferences getPreferences()
    {
        return Preferences.instance;
    }
}
