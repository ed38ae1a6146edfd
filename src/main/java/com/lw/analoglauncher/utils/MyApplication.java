package com.lw.analoglauncher.utils;

import android.app.Application;

import database.DatabaseAdapter;
import helpers.Preferences;

// Opens the preferences and the database before any activity starts
public class MyApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Both singletons are set here, before any activity or service is created.
        new Preferences(this);
        DatabaseAdapter.instance = new DatabaseAdapter(this);
    }
}
