/*
 * Keeps a SQLite database named after the package, with dots replaced by underscores, at version
 * 1, and holds one writable connection for all reads and writes. The static instance is assigned
 * from outside. Hidden and locked apps are stored as package/activity pairs and read back as
 * "activity##package" keys. Home slots are saved by wiping TAB_HOME_ICONS and rewriting it in one
 * transaction. When loaded, folder members are attached under their folder's entry.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import helpers.Preferences;
import model.AppInfo;

// The launcher's SQLite tables: hidden apps, locked apps, notes, and the apps of the home slots
public final class DatabaseAdapter extends SQLiteOpenHelper
{
    public static DatabaseAdapter instance;
    public final SQLiteDatabase database;

    public DatabaseAdapter(Context context)
    {
        // For example, package com.example.app gives the file com_example_app.db.
        super(context, context.getPackageName().replace(".", "_") + ".db", null, 1);
        // Opening in the constructor runs onCreate the first time, so the tables exist before any
        // query. If opening fails, the constructor throws.
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE TAB_HIDDEN_APPS (COL_ALL_APPS_PACKG TEXT, COL_ALL_APPS_ACTIVITY TEXT)");
        db.execSQL("CREATE TABLE TAB_LOCKED_APPS (COL_ALL_APPS_PACKG TEXT, COL_ALL_APPS_ACTIVITY TEXT)");
        db.execSQL("CREATE TABLE TAB_NOTES (COL_NOTE_ID INTEGER PRIMARY KEY AUTOINCREMENT, COL_NOTE_TEXT TEXT)");
        // A folder's apps are rows with the folder's slot number and COL_IN_FOLDER = 1
        db.execSQL("CREATE TABLE TAB_HOME_ICONS (COL_ICON_NUM INTEGER, COL_APP_NAME TEXT, COL_ALL_APPS_PACKG TEXT,"
                + " COL_ALL_APPS_ACTIVITY TEXT, COL_ICON_TYPE TEXT, COL_FOLDER_NAME TEXT, COL_IN_FOLDER INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    public HashSet<String> getHiddenApps()
    {
        return readKeys("TAB_HIDDEN_APPS");
    }

    public HashSet<String> getLockedApps()
    {
        return readKeys("TAB_LOCKED_APPS");
    }

    // Keys "activity##package" of a table's rows
    private HashSet<String> readKeys(String table)
    {
        // A HashSet merges duplicate rows into one key. A null column becomes the text "null"
        // through string concatenation, for example "null##pkg".
        HashSet<String> keys = new HashSet<>();
        Cursor cursor = database.query(table, new String[]{"COL_ALL_APPS_ACTIVITY", "COL_ALL_APPS_PACKG"},
                null, null, null, null, null);
        while (cursor.moveToNext())
        {
            keys.add(cursor.getString(0) + "##" + cursor.getString(1));
        }
        cursor.close();
        return keys;
    }

    /**
     * No existing row is checked, so adding the same pair twice stores two rows. readKeys still
     * returns a single key for it.
     */
    public void addLockedApp(String packageName, String activityName)
    {
        ContentValues values = new ContentValues();
        values.put("COL_ALL_APPS_PACKG", packageName);
        values.put("COL_ALL_APPS_ACTIVITY", activityName);
        database.insert("TAB_LOCKED_APPS", null, values);
    }

    // Replaces the saved home slots with these apps and folders
    public void saveIcons(List<AppInfo> icons, Context context, Preferences prefs)
    {
        // The delete and all inserts commit together. If any step throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back, so the old slots stay as they were.
        database.beginTransaction();
        try
        {
            database.delete("TAB_HOME_ICONS", null, null);
            for (AppInfo icon : icons)
            {
                // Top-level entries are written with flag 0, and folder members share their
                // folder's slot number with flag 1. A folder in slot 4 holding two apps writes
                // three rows, all with COL_ICON_NUM 4 and flags 0, 1 and 1.
                insertIcon(icon, icon.iconNum, 0);
                if (icon.folderList != null)
                {
                    for (AppInfo app : icon.folderList)
                    {
                        insertIcon(app, icon.iconNum, 1);
                    }
                }
            }
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
        }
    }

    private void insertIcon(AppInfo app, int iconNum, int inFolder)
    {
        ContentValues values = new ContentValues();
        values.put("COL_ICON_NUM", iconNum);
        values.put("COL_APP_NAME", app.appName);
        values.put("COL_ALL_APPS_PACKG", app.packageName);
        values.put("COL_ALL_APPS_ACTIVITY", app.activityName);
        values.put("COL_ICON_TYPE", app.iconType);
        values.put("COL_FOLDER_NAME", app.folderName);
        values.put("COL_IN_FOLDER", inFolder);
        database.insert("TAB_HOME_ICONS", null, values);
    }

    // The saved home slots, each with its folder's apps
    public List<AppInfo> loadIcons()
    {
        List<AppInfo> icons = new ArrayList<>();
        // Ordering by COL_IN_FOLDER and then rowid returns every top-level row before any folder
        // member. That way a folder's list exists before its members arrive, and both groups come
        // back in insertion order.
        Cursor cursor = database.query("TAB_HOME_ICONS", new String[]{"COL_ICON_NUM", "COL_APP_NAME",
                        "COL_ALL_APPS_PACKG", "COL_ALL_APPS_ACTIVITY", "COL_ICON_TYPE", "COL_FOLDER_NAME", "COL_IN_FOLDER"},
                null, null, null, null, "COL_IN_FOLDER, rowid");
        while (cursor.moveToNext())
        {
            // The folder list starts out null; only entries whose type is "FOLDER" get an empty
            // list below.
            AppInfo app = new AppInfo(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), null);
            if (cursor.getInt(6) == 0)
            {
                if ("FOLDER".equals(app.iconType))
                {
                    app.folderList = new ArrayList<>();
                }
                icons.add(app);
                continue;
            }
            // A member is added to every top-level entry with its slot number that has a list. A
            // member whose slot holds no folder is not added to any entry.
            for (AppInfo icon : icons)
            {
                if (icon.iconNum == app.iconNum && icon.folderList != null)
                {
                    icon.folderList.add(app);
                }
            }
        }
        cursor.close();
        // An empty table gives an empty list, not null.
        return icons;
    }
}
