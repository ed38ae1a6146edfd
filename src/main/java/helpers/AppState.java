package helpers;

import java.util.ArrayList;
import java.util.HashSet;

// Launcher-wide state flags shared by the pages, panels and listeners
public final class AppState
{
    public static PageHolder pageHolder;
    public static boolean isSettingsPanelShown;
    public static boolean isSearchVisible;
    /**
     * Boxed, but it starts as FALSE so that unboxing it does not throw.
     */
    public static Boolean isPackageUpdating = Boolean.FALSE;
    /**
     * Null until assigned; addAppDetail reloads it from the database.
     */
    public static HashSet<String> lockedApps;
    public static ArrayList<music.Song> songList;
}
