package com.lw.analoglauncher;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.Process;
import android.os.SystemClock;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lw.analoglauncher.customkeyboard.CustomKeyboardView1;
import com.lw.analoglauncher.customkeyboard.CustomKeyboardView2;
import com.lw.analoglauncher.utils.CustomViewPager;
import com.lw.analoglauncher.utils.WrapContentGridLayoutManager;

import app.core.LinkClickListener;
import app.settings.ui.ColorPreview;
import app.widget.AnalogClockView;
import app.widget.ArcLabelView;
import app.widget.ArcTextView;
import app.widget.BatteryView;
import app.widget.CircleProgressView;
import app.widget.ColorView;
import app.widget.DateView;
import app.widget.IconView;

import applist.AppAdapter;
import applist.AppListPage;
import applist.RecentAdapter;
import applist.SectionAdapter;

import clock.ClockWidget;

import database.DatabaseAdapter;

import date.DateWidget;

import dialogs.ContinueClickListener;
import dialogs.TermsDialog;

import helpers.ActivityResultHandler;
import helpers.AppData;
import helpers.AppDatabase;
import helpers.AppDetail;
import helpers.AppListHolder;
import helpers.AppListRefresher;
import helpers.AppState;
import helpers.Decryptor;
import helpers.IconPackManager;
import helpers.OverlayPanel;
import helpers.PageHolder;
import helpers.PagerHandler;
import helpers.Preferences;
import helpers.TextStyle;
import helpers.Utils;
import helpers.ViewRegistry;

import icons.AppIcon;
import icons.AppIconView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import keyboard.KeyboardScreen;

import labels.HeaderLabel;

import listeners.AdsInitListener;
import listeners.BackClickListener;
import listeners.BackgroundClickListener;
import listeners.ColorFilterHelper;
import listeners.KeyboardLayoutListener;
import listeners.PageChangeListener;
import listeners.TextSetter;
import listeners.ThemeClickListener;
import listeners.WallpaperClickListener;

import model.AppInfo;
import model.HiddenAppsMap;

import music.AudioFocusListener;
import music.MusicLayout;
import music.MusicPlayer;
import music.MusicView;
import music.NextClickListener;
import music.PlayClickListener;
import music.PreviousClickListener;
import music.RepeatClickListener;
import music.ShuffleClickListener;
import music.SongAdapter;
import music.SongsListClickListener;
import music.VisualizerView;

import musicui.AllSongsHeader;

import pager.ScreenPagerHandler;

import picker.AppPickerActivity;

import settings.SettingsScreen;

import status.StatusWidget;

import wallpaper.WallpaperScreen;

import widgets.WidgetLabel;

public class Launcher extends ComponentActivity
{
    /**
     * Applied status values. onStart seeds them, and clockTicker's UI runnable flips each one when
     * the value polled on the fifth tick differs from it.
     */
    public static boolean brightnessState;
    public static boolean bluetoothState;
    public static boolean nfcState;
    /**
     * Values polled by clockTicker on its fifth tick. They only become the applied flags above
     * inside the runnable posted to the UI thread, which then compares and flips them.
     */
    public static boolean newConnectionState;
    public static boolean newBrightnessState;
    public static boolean newBluetoothState;
    public static boolean newNfcState;
    /**
     * Set to the newest activity at the very start of onCreate. Static helpers such as
     * animateScale and onWidgetDoubleTap, and many instance methods here, go through this field
     * rather than this, so it must be set before any of them run.
     */
    public static Launcher instance;
    public static final Launcher nullInstance = null;
    /**
     * The shared ViewRegistry.instance, assigned in onCreate after its icon, label and
     * widget-label lists are emptied. clockTicker, onStart and refreshTypeface read its widgets
     * directly, so onCreate must have run first.
     */
    public static ViewRegistry viewRegistry;
    /**
     * Static, so these survive activity recreation. clockTicker compares the current calendar
     * fields with them to decide which widgets need a redraw. Starting from 0, the first tick only
     * counts as a minute change when the current minute is not 0.
     */
    public static int lastMinute;
    public static int lastHour;
    public static int lastDay;
    public static boolean connectionState;
    /**
     * A static Handler built with the looper of the thread that loads this class. clockTicker
     * posts itself here, and onPause, onAttachedToWindow and onResume remove its pending posts
     * before any restart.
     */
    public static final Handler handler = new Handler();
    /**
     * Counts clockTicker runs. At 5 the status values are polled, and the UI runnable resets the
     * count to 0 once it has applied them.
     */
    public static int tickCount = 0;
    /**
     * Names of the full-screen screens shown in fragmentHolder, with the top last. popScreen
     * rebuilds the screen named by the new top. An empty stack means the pager is showing, which
     * clearAdLayout, onBackPressed and onNewIntent rely on.
     */
    public static final Stack<String> screenStack = new Stack<>();
    /**
     * Working copy refilled from the database list in syncInstalledApps before it looks for
     * removed keys.
     */
    public static List<AppInfo> installedApps = new ArrayList<>();
    public int heightPix;
    /**
     * Layout unit: screen width / 60, set in onCreate. A 1080 px wide screen gives 18.
     */
    public int unit;
    public DatabaseAdapter dbCon;
    /**
     * Container for the screen on top of screenStack. It is emptied on every pop and whenever the
     * stack is cleared.
     */
    public RelativeLayout fragmentHolder;
    public PagerHandler screenPagerHandler;
    public float scaleFactor;
    public Preferences prefs;
    /**
     * Full-screen please-wait layer added to backLayer in onCreate and kept hidden. onResume
     * darkens the system bars while it is visible.
     */
    public RelativeLayout loadingOverlay;
    public RelativeLayout backLayer;
    public TextView themeColorText;
    public TextView wallpaperText;
    public TextView editModeText;
    public InterstitialAd mInterstitialAd;
    public AdView mAdView;
    public RelativeLayout adLayout;
    public MusicPlayer musicPlayer;
    public AppListPage appListPage;
    /**
     * Pager page index. The pager adapter's constructor leaves it at 2, and onResume closes the
     * app list search only when it is 2.
     */
    public int currentPosition;
    /**
     * Panel that gets the first chance at back and home presses through handleBack and handleHome.
     * popScreen clears it, and showTermsDialog sets it to the terms dialog.
     */
    public OverlayPanel overlayPanel;
    public ActivityResultLauncher<String> permissionLauncher;
    /**
     * This app's package name, set in onCreate. proPackage and dbName are derived from it, and it
     * is the icon pack id used when falling back to the default pack.
     */
    public String appPackage;
    public String proPackage;
    public String dbName;
    public String encryptedKeyD;
    public String encryptedKeyA;
    public String encryptedKeyB;
    public String encryptedKeyC;
    /**
     * Keys (activity##package) that syncInstalledApps found missing. The same list is reused
     * across calls and cleared at the start of each removal pass.
     */
    public ArrayList<String> removedPackages;
    public String versionName;
    public Typeface typeface;
    public String theme_color;
    /**
     * 18 % of the screen height, set in onCreate.
     */
    public int topMargin;
    public CustomViewPager pager;
    public RelativeLayout backgroundSettingLayout;
    public int FontColor;
    public String FontColorCode;
    public String secondaryColor;
    public int gridColumns;
    /**
     * Icon box width in px: the icon-shape width percent applied to the icon width, computed in
     * onCreate.
     */
    public int boxWidth;
    public int widthPix;
    /**
     * The three pager pages, built once by AppPagerAdapter's constructor and indexed by pager
     * position.
     */
    public final ArrayList<RelativeLayout> pages = new ArrayList<>();
    /**
     * Gate for clockTicker. While false, the ticker returns without posting itself again, so
     * ticking stops until onAttachedToWindow or onResume runs it again.
     */
    public boolean isAttachedToWindow = false;
    public float pageOffset;

    // Ticks once per second while the window is attached and refreshes the clock, date and status widgets
    public final Runnable clockTicker = new Runnable()
    {
        // Set on the ticking side and read by the UI runnable it posts. All three are reset to
        // false at the start of each tick.
        boolean minuteChanged, hourChanged, dayChanged;

        @Override
        public void run()
        {
            // Returning here also skips the repost at the end, so a detached window ends the chain
            // of ticks.
            if (!Launcher.this.isAttachedToWindow)
            {
                Log.d("MyThread: ", "Not allowed");
                return;
            }
            Log.d("MyThread: ", "Running");
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int currentMinute = calendar.get(Calendar.MINUTE);
            int thisDay = 0;
            minuteChanged = false;
            dayChanged = false;
            hourChanged = false;

            // The hour is read only when the minute changed, so an hour change is noticed on the
            // first tick of the new minute.
            if (lastMinute != currentMinute)
            {
                lastMinute = currentMinute;
                minuteChanged = true;
                int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

                if (lastHour != currentHour)
                {
                    lastHour = currentHour;
                    hourChanged = true;
                    thisDay = calendar.get(Calendar.DAY_OF_MONTH);
                }

                if (lastDay != thisDay)
                {
                    lastDay = thisDay;
                    dayChanged = true;
                }
            }

            tickCount++;
            Log.d("MyThread",
                    "Thread running and sec count: " + tickCount);
            // Every fifth tick (about five seconds), network, brightness, Bluetooth and NFC states
            // are polled here into the new* fields, before any UI work is posted.
            if (tickCount >= 5)
            {
                newConnectionState = Utils.isNetworkConnected();
                newBrightnessState = Utils.getBrightnessStatus();
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // A device with no Bluetooth adapter counts as Bluetooth off.
                newBluetoothState = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
                newNfcState = Utils.isNfcOn();
            }

            // Ticks where no time field changed and no poll was due post nothing to the UI thread.
            if (minuteChanged || hourChanged || dayChanged || tickCount >= 5)
            {
                // After a recreate, instance may be a newer activity than the one that started the
                // ticker. The UI work runs on whichever activity is current.
                if (instance != null)
                {
                    Log.d("MyThread: ", "line 1099");
                    // runOnUiThread runs the block immediately when already on the UI thread and
                    // queues it otherwise.
                    instance.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Log.d("MyThread: ", "line 1103");
                            if (minuteChanged)
                            {
                                Log.d("MyThread: ", "line 1105");
                                ClockWidget clockWidget = viewRegistry.clockWidget;
                                if (clockWidget != null)
                                {
                                    // The registry keeps the clock as a ClockWidget, and the cast
                                    // assumes it is an AnalogClockView. update() runs every time,
                                    // but the redraw waits until the view reports isReady.
                                    AnalogClockView clockView = (AnalogClockView) clockWidget;
                                    clockView.update();
                                    if (clockView.isReady)
                                    {
                                        clockView.invalidate();
                                    }
                                }
                            }

                            if (dayChanged)
                            {
                                DateWidget dateWidget = viewRegistry.dateWidget;
                                if (dateWidget != null)
                                {
                                    DateView dateView = (DateView) dateWidget;
                                    dateView.update();
                                    if (dateView.isReady)
                                    {
                                        dateView.invalidate();
                                    }
                                }

                                viewRegistry.refreshDate();
                            }

                            if (tickCount >= 5)
                            {
                                Log.d("MyThread: ", "line 1125");
                                // Reset here, on the UI thread after the values are applied, so
                                // the next five-tick window starts after this status update.
                                tickCount = 0;

                                // Each applied flag is flipped only when it differs from the
                                // polled one, so after this block each equals its new* value.
                                if (connectionState != newConnectionState)
                                {
                                    connectionState = !connectionState;
                                }
                                if (brightnessState != newBrightnessState)
                                {
                                    brightnessState = !brightnessState;
                                }
                                if (bluetoothState != newBluetoothState)
                                {
                                    bluetoothState = !bluetoothState;
                                }
                                if (nfcState != newNfcState)
                                {
                                    nfcState = !nfcState;
                                }

                                StatusWidget statusWidget = viewRegistry.statusWidget;
                                if (statusWidget != null)
                                {
                                    // The status widget is cast to BatteryView, and, as with the
                                    // clock, it redraws only once ready.
                                    BatteryView statusView = (BatteryView) statusWidget;
                                    statusView.update();
                                    if (statusView.isReady)
                                    {
                                        statusView.invalidate();
                                    }
                                }
                            }
                        }
                    });
                }
            }

            // Reschedules at the next whole second of uptime so ticks stay on second boundaries.
            // At uptime 12345 ms, 12345 % 1000 is 345, so the next run is at 12345 + 655 = 13000.
            // At exactly 13000, the next run is 14000, a full second later.
            long time = SystemClock.uptimeMillis();
            long requestTime = time + (1000 - time % 1000);
            handler.postAtTime(this, requestTime);
        }
    };

    /**
     * Scales the view from fromXY to toXY over 300 ms about its top centre (pivot x 0.5, y 0 of
     * its own size) and keeps the end scale. show=true marks the panel as shown when the animation
     * starts and reveals backgroundSettingLayout when it ends. show=false makes the pager
     * transparent again and hides the layout at the end. The listener acts on instance.pager and
     * instance.backgroundSettingLayout, not on the view argument.
     */
    public static void animateScale(View view, float fromXY, float toXY, boolean show)
    {
        Animation scaleAnim = new ScaleAnimation(fromXY, toXY, fromXY, toXY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.f);
        // fillAfter keeps the pager at 0.8 after opening. The close path clears the animation at
        // its end, once the scale is back at 1.
        scaleAnim.setFillAfter(true);
        scaleAnim.setDuration(300);
        view.startAnimation(scaleAnim);
        scaleAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                if (show)
                {
                    instance.backgroundSettingLayout.setVisibility(View.VISIBLE);
                }

                if (!show)
                {
                    instance.pager.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    AppState.isSettingsPanelShown = false;
                }

                // Hide the settings layout once the panel is closed
                if (!AppState.isSettingsPanelShown)
                {
                    instance.pager.clearAnimation();
                    instance.backgroundSettingLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationStart(Animation animation)
            {
                if (show)
                {
                    // A translucent white tint behind the shrunk pager while the panel is open.
                    instance.pager.setBackgroundColor(Color.parseColor("#33FFFFFF"));
                    AppState.isSettingsPanelShown = true;
                }
            }
        });
    }

    /**
     * Applies the selected page animation and recreates the activity.
     */
    public void switchPage(int page)
    {
        // The transformer is set on the current pager. After the recreate, onCreate builds a new
        // pager and sets its transformer from prefs.getPagerAnimation().
        instance.pager.setPageTransformer(true, Utils.getPageTransformer(page));

        recreateActivity();
    }

    /**
     * Closes the settings panel with the reverse scale, 0.8 to 1. The flag is cleared right away,
     * so a second call before the animation ends does nothing. The animation end clears it again
     * and hides backgroundSettingLayout.
     */
    public final void hideOverlay()
    {
        if (AppState.isSettingsPanelShown)
        {
            animateScale(instance.pager, 0.8f, 1.f, false);

            AppState.isSettingsPanelShown = false;
        }
    }

    // Brings the app list and the home icons in line with the installed packages
    public final void syncInstalledApps(List<AppInfo> installedAppsFrmDB, HashSet<String> installedAppsFrmPM)
    {
        // Keys in installedAppsFrmPM are activity##package, as built in onResume. A larger
        // installed set means at least one new app. The first key the database can't find triggers
        // one full refresh and stops the scan. Equal sizes do nothing here, even if the two sets
        // hold different keys.
        if (installedAppsFrmPM.size() > installedAppsFrmDB.size())
        {
            Iterator<String> iterator = installedAppsFrmPM.iterator();

            boolean newAppFound = false;

            while (iterator.hasNext())
            {
                String installedKey = iterator.next();

                // split("##")[0] is the activity name and [1] the package. Each key must contain
                // ## for the [1] index to exist.
                if (AppData.getDatabase().findApp(installedKey.split("##")[0], installedKey.split("##")[1]) == null)
                {
                    newAppFound = true;
                    break;
                }
            }

            if (newAppFound)
            {
                AppListRefresher.getInstance(this).refresh();
            }
        }
        else
        {
            // A smaller installed set means apps were removed. The rest of this method finds them
            // and patches the home icons, folders and recent list.
            if (installedAppsFrmPM.size() < installedAppsFrmDB.size())
            {
                if (removedPackages == null)
                {
                    removedPackages = new ArrayList<>();
                }
                else
                {
                    removedPackages.clear();
                }

                // installedApps is replaced by the database list so the scan below walks every
                // stored app.
                installedApps.clear();
                installedApps.addAll(installedAppsFrmDB);

                for (AppInfo app : installedApps)
                {
                    // Example: stored key com.a.Main##com.a, absent from the installed set, is
                    // recorded as removed. While isPackageUpdating is set (request 1003 sets it),
                    // the first missing app is skipped and the flag is cleared, so any later
                    // missing apps in the same pass are still recorded.
                    if (!installedAppsFrmPM.contains(app.getKey()))
                    {
                        // If package is updating then color is not deleting
                        if (!AppState.isPackageUpdating)
                        {
                            prefs.putBoolean(R.string.pref_key__is_package_removed, false);
                            removedPackages.add(app.getKey());
                        }
                        else
                        {
                            AppState.isPackageUpdating = Boolean.FALSE;
                        }
                    }
                }

                AppListPage screenDrawer = this.appListPage;

                // The app list is shown busy and its layout frozen while icons and recents are
                // rewritten. The freeze is lifted after the refresh at the end of this branch.
                screenDrawer.progressLayout.setVisibility(View.VISIBLE);
                screenDrawer.appRecycler.suppressLayout(true);

                boolean iconsChanged = false;

                for (int index = 0; index < removedPackages.size(); index++)
                {
                    String removedKey = removedPackages.get(index);
                    List<AppInfo> sortedApps = screenDrawer.sortedApps;

                    // With no sorted apps there is no replacement app, so a removed key is then
                    // left as it is.
                    if (sortedApps != null && sortedApps.size() > 0)
                    {
                        // Fall back to the default icon pack when the applied pack was removed
                        String iconPack = AppData.getPreferences().getIconPack();
                        String[] keyParts = removedKey.split("##");
                        // keyParts[1] is the removed package. Removing com.x.Main##com.x while
                        // com.x is the applied icon pack switches back to this app's own pack.
                        if ((keyParts.length >= 2 ? keyParts[1] : "").equals(iconPack))
                        {
                            IconPackManager.isApplied = false;
                            AppData.getPreferences().setIconPack(instance.appPackage);
                        }

                        // Dropping the key from the database map keeps later lookups from finding
                        // the removed app.
                        AppData.getDatabase().appMap.remove(removedKey);
                        HashSet<String> hiddenApps = DatabaseAdapter.instance.getHiddenApps();

                        int position = 0;
                        // Only the first recent entry that matches the removed key is handled. The
                        // loop breaks after the saved list has been rewritten.
                        while (position < screenDrawer.recentApps.size())
                        {
                            if (!removedKey.equals(screenDrawer.recentApps.get(position).getKey()))
                            {
                                position++;
                                continue;
                            }

                            String recentKey = screenDrawer.recentApps.get(position).getKey();
                            Preferences preferences = AppData.getPreferences();
                            String savedRecents = preferences.getRecentApps();
                            HashSet<String> keptKeys = new HashSet<>();

                            if (savedRecents != null)
                            {
                                // Saved recents are entries joined by //, each
                                // first##second##third, where third##second matches an app's
                                // activity##package key. Example: with recentKey
                                // com.a.Main##com.a, the entry X##com.a##com.a.Main is dropped and
                                // the others are re-appended, each followed by //.
                                String[] entries = savedRecents.split("//");
                                StringBuilder builder = new StringBuilder();
                                int count = 1;

                                for (String entry : entries)
                                {
                                    String[] fields = entry.split("##");
                                    // Entries without exactly three non-blank fields are left out
                                    // of the rebuilt list.
                                    if (fields.length == 3 && fields[2] != null && !fields[2].isEmpty() && !fields[2].trim().equals("")
                                            && fields[1] != null && !fields[1].isEmpty() && !fields[1].trim().equals("")
                                            && fields[0] != null && !fields[0].isEmpty() && !fields[0].trim().equals(""))
                                    {
                                        String first = fields[0];
                                        String second = fields[1];
                                        String third = fields[2];

                                        // count starts at 1 and rises with each kept entry, so at
                                        // most 7 entries survive the rewrite.
                                        if (!recentKey.equals(third + "##" + second) && count <= 7)
                                        {
                                            builder.append(first).append("##").append(second).append("##");
                                            builder.append(third);
                                            builder.append("//");
                                            keptKeys.add(third + "##" + second);
                                            count++;
                                        }
                                    }
                                }

                                // Hidden apps are taken out of the rebuilt list before it is saved
                                // back.
                                Utils.dropHiddenRecents(keptKeys, builder, hiddenApps);
                                preferences.setRecentApps(builder.toString());
                            }
                            break;
                        }

                        // The first app of the sorted list replaces the removed app wherever it
                        // was placed on the home screen.
                        String replacementName = screenDrawer.sortedApps.get(0).appName;
                        String replacementPackage = screenDrawer.sortedApps.get(0).packageName;
                        String replacementActivity = screenDrawer.sortedApps.get(0).activityName;
                        List<AppIcon> icons = viewRegistry.icons;
                        boolean changed = false;

                        if (icons != null)
                        {
                            for (AppIcon icon : icons)
                            {
                                // A single icon is replaced only when its activity##package key
                                // equals the removed key. The replacement keeps the icon's number.
                                if (icon.getIconType() != null && "ICON".equals(icon.getIconType()))
                                {
                                    AppInfo replacement = new AppInfo(icon.getIconNum(), replacementName,
                                            replacementPackage, replacementActivity, "ICON", "", null);

                                    if (!icon.getActivityPackageName().equals(removedKey))
                                    {
                                        continue;
                                    }

                                    icon.setConfiguredApp(replacement);
                                }
                                else
                                {
                                    // For a folder, every entry with the removed key is rewritten
                                    // in place to the replacement app, and the folder view is then
                                    // rebuilt. Other icon types and folders without a list or a
                                    // match are skipped.
                                    if (icon.getIconType() == null || !"FOLDER".equals(icon.getIconType())
                                            || icon.getFolderList() == null)
                                    {
                                        continue;
                                    }

                                    ArrayList<Integer> positions = new ArrayList<>();
                                    for (int folderIndex = 0; folderIndex < icon.getFolderList().size(); folderIndex++)
                                    {
                                        if (icon.getFolderList().get(folderIndex).getKey().equals(removedKey))
                                        {
                                            positions.add(folderIndex);
                                        }
                                    }

                                    if (positions.size() <= 0)
                                    {
                                        continue;
                                    }

                                    for (int folderIndex = 0; folderIndex < positions.size(); folderIndex++)
                                    {
                                        icon.getFolderList().get(positions.get(folderIndex)).appName = replacementName;
                                        icon.getFolderList().get(positions.get(folderIndex)).packageName = replacementPackage;
                                        icon.getFolderList().get(positions.get(folderIndex)).activityName = replacementActivity;
                                    }

                                    icon.updateFolder();
                                }

                                // Reached only after an icon or folder was actually changed. The
                                // continue statements above skip it otherwise.
                                changed = true;
                            }
                        }

                        if (!iconsChanged && changed)
                        {
                            iconsChanged = true;
                        }
                    }
                }

                // When any icon changed, the configured app of every registered icon is saved in
                // one batch. Each icon must be an AppIconView for the cast.
                if (iconsChanged)
                {
                    List<AppIcon> icons = viewRegistry.icons;
                    if (icons != null)
                    {
                        ArrayList<AppInfo> configuredApps = new ArrayList<>();
                        for (AppIcon icon : icons)
                        {
                            configuredApps.add(((AppIconView) icon).getConfiguredApp());
                        }

                        if (configuredApps.size() > 0)
                        {
                            DatabaseAdapter.instance.saveIcons(configuredApps, instance, AppData.getPreferences());
                        }
                    }
                }

                // The full list refresh runs on every removal pass, whether or not icons changed.
                AppListRefresher.getInstance(instance).refresh();
                screenDrawer.appRecycler.suppressLayout(false);
            }
        }
    }

    /**
     * Requests one interstitial ad unless one is already cached. The unit id is the test id only
     * when the show-test-ads preference is on, which onCreate turns off. A loaded ad is cached in
     * mInterstitialAd with a full-screen callback. A failed load leaves it null, so the next call
     * tries again.
     */
    public void loadInterstitialAd()
    {
        if (mInterstitialAd == null)
        {
            String adUnitId = prefs.getBoolean(R.string.pref_key__show_test_ads, false)
                    ? instance.getResources().getString(R.string.ads_interstitial_id_test)
                    : instance.getResources().getString(R.string.ads_interstitial_id);

            Log.d("Checkads", "Loading ads request send. ads will load in some time");

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            InterstitialAd.load(instance, adUnitId, adRequest,
                    new InterstitialAdLoadCallback()
                    {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd)
                        {
                            mInterstitialAd = interstitialAd;
                            interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this));
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError)
                        {
                            mInterstitialAd = null;
                        }
                    });
        }
    }

    /**
     * Shows the cached ad and restarts the pacing count at 1. With no ad ready, it only starts a
     * load, so the ad waits for a later due check. Either way canShowAds is cleared.
     */
    public void showInterstitialAd()
    {
        Log.d("Checkads", "Now display ads");
        if (mInterstitialAd != null)
        {
            mInterstitialAd.show(instance);
            prefs.setAdsCount(1);
            prefs.setCanShowAds(false);
        }
        else
        {
            // reset flag to prevent from showing ads
            prefs.setCanShowAds(false);
            Log.d("Checkads", "The interstitial ad wasn't ready yet.");
            loadInterstitialAd();
        }
    }

    /**
     * Opens the settings panel by shrinking the pager to 80 % about its top centre. The flag keeps
     * repeated calls from restarting the animation.
     */
    public void showSettingsPanel()
    {
        if (!AppState.isSettingsPanelShown)
        {
            animateScale(instance.pager, 1.f, 0.8f, true);
            AppState.isSettingsPanelShown = true;
        }
    }

    // The widgets' swipes and hold: 1 left (next page), 2 down (home page), 3 up (app list),
    // 4 right (previous page), 5 hold (settings panel)
    public void performGesture(int gesture)
    {
        // Page numbers follow AppPagerAdapter: 0 music, 1 home, 2 app list. ViewPager clamps
        // setCurrentItem to 0..2, so moving past either end keeps the current page. Gesture
        // numbers outside 1..5 do nothing.
        switch (gesture)
        {
            case 1:
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            case 2:
                pager.setCurrentItem(1);
                break;
            case 3:
                pager.setCurrentItem(2);
                break;
            case 4:
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                break;
            case 5:
                showSettingsPanel();
                break;
        }
    }

    // A double tap on a page header or the weather view opens or closes the settings panel
    public static void onWidgetDoubleTap()
    {
        // Goes through instance because this method is static and has no activity of its own.
        if (AppState.isSettingsPanelShown)
        {
            instance.hideOverlay();
        }
        else
        {
            instance.showSettingsPanel();
        }
    }

    // Stamps the time of this weather request, in the form of its default "01-01-2019 10:10:40 AM"
    public void prepareWeatherAction()
    {
        // Locale.ENGLISH keeps the AM/PM marker in English whatever the device locale, so the text
        // has the same shape as the default value. hh is the 12-hour clock.
        prefs.putString(R.string.pref_key__temp_last_new_call_time,
                new java.text.SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH).format(new java.util.Date()));
    }

    /**
     * Builds and shows the terms sheet while prefs.shouldShowTerms() holds: a white panel at the
     * bottom, on a dark full-screen layer that takes all touches. The panel holds a header, the
     * terms notice, links to the terms and the privacy policy, and a Continue button. The dialog
     * object becomes overlayPanel so back and home presses reach it first. onResume calls this
     * again while the terms are still pending.
     */
    public final void showTermsDialog()
    {
        if (prefs.shouldShowTerms())
        {
            final TermsDialog termsAndConditionDialog = new TermsDialog();
            instance.overlayPanel = termsAndConditionDialog;
            Utils.setSystemBarColors("D9000000", "D9000000");

            final Launcher activity = instance;
            final int width = activity.widthPix;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Sizes in this sheet use width / 40, not the activity's width / 60 unit. A 1080 px
            // screen gives 27 px.
            final int unit = width / 40;
            final Typeface tf = activity.typeface;
            final int fontColor = activity.FontColor, defaultSize = 12, headerTxtSize = 18;

            RelativeLayout main = new RelativeLayout(activity);
            main.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            main.setGravity(Gravity.BOTTOM);
            // Clickable so touches on the dimmed area don't reach the pager below.
            main.setClickable(true);
            main.setBackgroundColor(Color.parseColor("#D9000000"));

            LinearLayout internalLL = new LinearLayout(activity);
            LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            internalLL.setLayoutParams(llParam);
            internalLL.setOrientation(LinearLayout.VERTICAL);
            internalLL.setGravity(Gravity.CENTER_VERTICAL);
            internalLL.setBackgroundColor(Color.parseColor("#FFFFFF"));
            main.addView(internalLL);

            // Create Header
            TextView header = new TextView(activity);
            LinearLayout.LayoutParams headerLLParam = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(headerLLParam);
            // Margins are set on the params object after it has been handed to the view. They
            // still apply because the view keeps that same object and reads it at layout.
            headerLLParam.setMargins(0, 3 * unit, 0, 0);
            TextSetter.apply(activity, R.string.lwsipl, header);
            Utils.styleText(header, headerTxtSize, fontColor, "000000", tf, Typeface.BOLD);
            header.setPadding(2 * unit, 0, 2 * unit, 0);
            internalLL.addView(header);

            // create Terms and condition text
            TextView TC_Text = new TextView(activity);
            LinearLayout.LayoutParams TC_TextLLParam = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            TC_Text.setLayoutParams(TC_TextLLParam);
            TC_TextLLParam.setMargins(0, unit / 2, 0, 2 * unit);
            TC_Text.setText(activity.getResources().getString(R.string.terms_and_conditions));
            Utils.styleText(TC_Text, defaultSize + 3, fontColor, "000000", tf, Typeface.NORMAL);
            TC_Text.setPadding(2 * unit, 0, 2 * unit, 0);
            internalLL.addView(TC_Text);

            TextView termsAndConditionDes = new TextView(activity);
            LinearLayout.LayoutParams termsAndConditionDesParam =
                    new LinearLayout.LayoutParams(width,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            termsAndConditionDes.setLayoutParams(termsAndConditionDesParam);
            termsAndConditionDesParam.setMargins(0, 2 * unit, 0, 0);

            String termsAndCondiText = "This App " + activity.getResources().getString(R.string.do_not_fetch_any_contacts);
            termsAndConditionDes.setText(termsAndCondiText);
            float lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10, activity.getResources().getDisplayMetrics());

            termsAndConditionDes.setLineSpacing(lineSpacing, 0.8f);

            Utils.styleText(termsAndConditionDes, defaultSize + 2, fontColor, "000000", tf, Typeface.NORMAL);
            termsAndConditionDes.setPadding(2 * unit, 0, 2 * unit, 0);
            // allow infinite lines.
            termsAndConditionDes.setMaxLines(Integer.MAX_VALUE);
            internalLL.addView(termsAndConditionDes);

            // create linear layout to hold terms-and-condition text
            LinearLayout termsAndConditionLL = new LinearLayout(activity);
            LinearLayout.LayoutParams termsAndConditionLLParam =
                    new LinearLayout.LayoutParams(width,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            termsAndConditionLL.setLayoutParams(termsAndConditionLLParam);
            termsAndConditionLLParam.setMargins(0, 2 * unit, 0, 0);
            termsAndConditionLL.setOrientation(LinearLayout.HORIZONTAL);
            internalLL.addView(termsAndConditionLL);

            TextView sepRowTac = new TextView(activity);
            sepRowTac.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            sepRowTac.setPadding(2 * unit, 0, 0, 0);
            Utils.styleText(sepRowTac, defaultSize + 2, fontColor, "000000", tf, Typeface.NORMAL);
            sepRowTac.setText(activity.getResources().getString(R.string.by_continuing_you_agree));
            termsAndConditionLL.addView(sepRowTac);

            // Create terms and condition link
            TextView terms = new TextView(activity);

            terms.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            terms.setText(" " + activity.getResources().getString(R.string.terms_and_conditions));
            Utils.styleText(terms, defaultSize + 2, fontColor, "000000", tf, Typeface.NORMAL);
            terms.setPadding(0, 0, 2 * unit, 0);
            terms.setTextColor(Color.parseColor("#FE4D00"));
            termsAndConditionLL.addView(terms);
            //setting Listener
            terms.setOnClickListener(new LinkClickListener(termsAndConditionDialog, 1));

            // Create privacy policy ll
            LinearLayout privacyPolicyLL = new LinearLayout(activity);
            LinearLayout.LayoutParams privacyPolicyLLParam =
                    new LinearLayout.LayoutParams(width,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            privacyPolicyLL.setLayoutParams(privacyPolicyLLParam);
            privacyPolicyLL.setOrientation(LinearLayout.HORIZONTAL);
            internalLL.addView(privacyPolicyLL);

            // create "and" text
            TextView and = new TextView(activity);
            and.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            and.setPadding(2 * unit, 0, 0, 0);

            String andTxt = activity.getResources().getString(R.string.and) + " ";
            and.setText(andTxt);
            Utils.styleText(and, defaultSize + 2, fontColor, "000000", tf, Typeface.NORMAL);
            privacyPolicyLL.addView(and);

            // create Privacy policy text
            TextView pp = new TextView(activity);
            pp.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            pp.setText(activity.getResources().getString(R.string.privacy_policy));
            Utils.styleText(pp, defaultSize + 2, fontColor, "000000", tf, Typeface.NORMAL);
            pp.setPadding(0, 0, 2 * unit, 0);
            pp.setTextColor(Color.parseColor("#FE4D00"));
            privacyPolicyLL.addView(pp);
            //setting Listener
            pp.setOnClickListener(new LinkClickListener(termsAndConditionDialog, 2));

            // continue button
            LinearLayout btnLayout = new LinearLayout(activity);
            LinearLayout.LayoutParams btnLayoutParam =
                    new LinearLayout.LayoutParams(width - 4 * unit,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            btnLayout.setLayoutParams(btnLayoutParam);
            // The button row is 4 units narrower than the sheet with a 2-unit right margin, and
            // END gravity puts Continue at its right edge.
            btnLayoutParam.setMargins(0, 2 * unit, 2 * unit, 4 * unit);
            btnLayout.setGravity(Gravity.END);
            btnLayout.setBackgroundColor(Color.TRANSPARENT);
            internalLL.addView(btnLayout);

            // create Continue text
            TextView Continue = new TextView(activity);
            Continue.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Continue.setText(activity.getResources().getString(R.string.continu));
            Continue.setPadding(3 * unit, 0, 3 * unit, 0);
            Utils.styleText(Continue, defaultSize + 2, fontColor, Launcher.instance.FontColorCode, tf,
                    Typeface.NORMAL);
            Continue.setBackgroundColor(Color.parseColor("#FE4D00"));
            Continue.setTextColor(Color.WHITE);
            // This padding replaces the 3-unit horizontal padding set above, leaving one unit on
            // every side.
            Continue.setPadding(unit, unit, unit, unit);
            Continue.setGravity(Gravity.CENTER);
            btnLayout.addView(Continue);
            // set continue listener
            Continue.setOnClickListener(new ContinueClickListener(termsAndConditionDialog));
            Utils.showDialog(main, "TERM_COND_DIALOG");
        }
    }

    // Pops the current screen and shows the one below it, if any
    public boolean popScreen()
    {
        // Returns true only when a screen is still open after the pop. Popping the last screen
        // empties fragmentHolder and returns false, so the caller goes on with its own back
        // handling. The new top gets a freshly built screen view. A name not listed here leaves
        // the holder empty but still returns true. Four names share the settings screen.
        if (!screenStack.isEmpty())
        {
            screenStack.pop();
            // The overlay panel belongs to the popped screen, so it is dropped before the next one
            // is shown.
            overlayPanel = null;
            fragmentHolder.removeAllViews();

            if (!screenStack.isEmpty())
            {
                final String nextScreen = screenStack.lastElement();

                switch (nextScreen)
                {
                    case "WALLPAPER":
                        fragmentHolder.addView((new WallpaperScreen()).getView());
                        break;

                    case "SETTING":
                    case "SETTING_LOCKED_APP_VIEW":
                    case "LOCKED_SCREEN_VIEW":
                    case "ICON_PACK":
                        fragmentHolder.addView((new SettingsScreen()).getView());
                        break;

                    case "APPLY_KEYBOARD":
                        fragmentHolder.addView((new KeyboardScreen()).getView());
                        break;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Recreates the activity 5 ms later on the calling thread's looper. Code after the call, such
     * as the cache clear in resetAllSettings or the reload in restartApp, therefore runs before
     * the rebuild. Music that is playing is stopped first, and onDestroy then stops and releases
     * the player.
     */
    public final void recreateActivity()
    {
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                MusicPlayer musicPlayer = Launcher.this.musicPlayer;
                if (musicPlayer != null)
                {
                    MediaPlayer player = musicPlayer.player;

                    // Stop music before the activity is recreated
                    if (player != null && player.isPlaying())
                    {
                        Launcher.this.musicPlayer.stop();
                    }
                }
                instance.recreate();
            }
        }, 5);
    }

    /**
     * Removes the ad layout's views only when no screen is open. While a screen is on the stack,
     * the ad layout keeps its views.
     */
    public void clearAdLayout()
    {
        if (screenStack != null && screenStack.isEmpty())
        {
            adLayout.removeAllViews();
        }
    }

    /**
     * Restores defaults: icon pack back to this app's own, default font, dark mode and animations
     * on, pager animation 9, theme, icon, font, layout and temperature defaults, password and lock
     * settings off, background position 0. It then empties the hidden, locked and notes tables,
     * resets the hidden-apps map and schedules a recreate. Because the recreate is delayed 5 ms,
     * the cache clear after it still runs first.
     */
    public void resetAllSettings()
    {
        IconPackManager.isApplied = false;
        IconPackManager.currentPackage = instance.appPackage;
        prefs.setIconPack(instance.appPackage);
        // apply font
        Utils.applyDefaultFont(screenPagerHandler);
        prefs.putBoolean(R.string.pref_key__dark_mode, true);
        prefs.putBoolean(R.string.pref_key__animation_status, true);
        prefs.putInt(R.string.pref_key__pager_animation_number, 9);
        prefs.resetThemeDefaults();
        prefs.resetIconDefaults();
        prefs.resetFontDefaults();
        prefs.resetLayoutDefaults();
        prefs.getInt(R.string.pref_key__temp_min, 5);
        prefs.getInt(R.string.pref_key__temp_max, 10);
        prefs.resetTempValues();
        prefs.getString(R.string.pref_key__temp_last_new_call_time, "01-01-2019 10:10:40 AM");
        prefs.putString(R.string.pref_key__saved_security_answer, null);
        prefs.putString(R.string.pref_key__saved_password, "aaaaa");
        prefs.putBoolean(R.string.pref_key__is_app_lock_done, false);
        prefs.setPasswordEnabled(false);
        prefs.setLockMapReady(Boolean.FALSE);
        prefs.setHideMapReady(Boolean.FALSE);
        // Reset background position to default
        prefs.setBackgroundPosition(0);
        // Rows are deleted, and the tables themselves are kept.
        dbCon.database.execSQL("delete from TAB_HIDDEN_APPS");
        dbCon.database.execSQL("delete from TAB_LOCKED_APPS");
        dbCon.database.execSQL("delete from TAB_NOTES");
        // set icon color white after whole reset
        prefs.putString(R.string.pref_key__white_icon_color, "FFFFFF");
        HiddenAppsMap hiddenAppsMap = new HiddenAppsMap();
        hiddenAppsMap.reset(this, prefs);
        // refresh app now
        recreateActivity();
        // clear cache
        Utils.clearCache();
    }

    /**
     * Paces interstitials with a persisted counter that starts at -12. Each call that doesn't show
     * an ad adds 1, clears canShowAds and calls Utils.reloadAds. An ad is attempted once the count
     * is 17 or more and canShowAds is true. From -12 it takes 29 such calls to reach 17. After a
     * shown ad the count restarts at 1, so 16 more are needed. This class itself only ever sets
     * canShowAds to false.
     */
    public void showAdsIfDue()
    {
        if (prefs.isAdsEnabled())
        {
            int adsCountValue = prefs.getInt(R.string.pref_key__ads_count_value_key, -12);
            boolean canShowAds = prefs.getBoolean(R.string.pref_key__can_show_ads, false);
            Log.d("Checkads", "Ads, " + "CountVal=" + adsCountValue + ", canShowAds=" + canShowAds);
            if (adsCountValue >= 17 && canShowAds)
            {
                if (mInterstitialAd == null)
                {
                    Log.d("Checkads", "Ads object become null");
                    loadInterstitialAd();
                }

                showInterstitialAd();
            }
            else
            {
                adsCountValue++;
                prefs.setAdsCount(adsCountValue);
                prefs.setCanShowAds(false);
                Utils.reloadAds();
            }
        }
    }

    public void clearCache()
    {
        AppData.getDatabase().clearCache();
    }

    /**
     * Handles results by request code: 1005 confirmed reset, 1 wallpaper image, 241 password
     * setup, 1003 and 1002 picked apps, 1004 uninstall. The password check has an else branch that
     * pops the top screen for every other result, including the codes handled above and below. So
     * each returning screen closes unless the result was a successful 241.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The reset is prepared before resetAllSettings, which ends by scheduling a recreate.
        if (requestCode == 1005 && resultCode == RESULT_OK)
        {
            Utils.prepareReset();
            instance.resetAllSettings();
        }

        // An image picked for the wallpaper (request 1) becomes the wallpaper
        if (requestCode == 1 && resultCode == RESULT_OK && data != null)
        {
            new ContextHolder(this).onActivityResult(data.getData());
        }

        // password enabled successfully
        if ((resultCode == RESULT_OK) && (requestCode == 241))
        {
            // The toast shows only on the first enablement. Later successes leave the flag as it
            // is.
            if (!prefs.isPasswordEnabled())
            {
                Toast.makeText(instance, instance.getResources().getString(R.string.password_enabled), Toast.LENGTH_SHORT).show();
                prefs.setPasswordEnabled(true);
            }
        }
        else
        {
            popScreen();
        }

        // The pager is only re-shown when a page holder exists, which onCreate provides.
        if ((requestCode == 1003) && (resultCode == AppPickerActivity.RESULT_APP_PICKED))
        {
            if (data != null)
            {
                if (AppState.pageHolder != null)
                {
                    ViewGroup viewPager = instance.pager;

                    if (viewPager != null)
                    {
                        viewPager.setVisibility(View.VISIBLE);
                    }
                }

                String packageName = data.getStringExtra("pkgName");
                String activityName = data.getStringExtra("activityName");
                // Setting this makes the next removal pass in syncInstalledApps skip one missing
                // app.
                AppState.isPackageUpdating = Boolean.TRUE;
                Utils.addSelectedApp(packageName, activityName);
            }
        }
        else if ((requestCode == 1002) && (resultCode == AppPickerActivity.RESULT_APP_PICKED))
        {
            if (data != null)
            {
                if (AppState.pageHolder != null)
                {
                    ViewGroup viewPager = instance.pager;
                    if (viewPager != null)
                    {
                        viewPager.setVisibility(View.VISIBLE);
                    }
                }

                String packageName = data.getStringExtra("pkgName");
                String activityName = data.getStringExtra("activityName");
                String appName = data.getStringExtra("appName");

                // 1002: the picked app is passed on as an AppDetail marked as not locked.
                AppDetail appDetail = new AppDetail();

                appDetail.appName = appName;
                appDetail.packageName = packageName;
                appDetail.activityName = activityName;
                appDetail.isLockedSetting = false;

                Utils.addAppDetail(appDetail);
            }
        }
        else if ((requestCode == 1004) && (resultCode == RESULT_OK) && data != null)
        {
            // 1004: an uninstall finished. The package-removed preference is set, and a locked
            // app's rows are removed from TAB_LOCKED_APPS.
            prefs.putBoolean(R.string.pref_key__is_package_removed, true);
            prefs.getString(R.string.pref_key__pack_activity_name, "");
            String packageName = data.getStringExtra("pkgName");
            String activityName = data.getStringExtra("activityName");

            // if a locked app is uninstalling then remove it from the table
            HashSet<String> lockedApps = AppState.lockedApps;
            // Locked-app keys have the form activity##package, the same shape as the installed
            // keys built in onResume.
            if (lockedApps != null && lockedApps.size() > 0 &&
                    AppState.lockedApps.contains(activityName + "##" + packageName))
            {
                String[] columns = {"COL_ALL_APPS_PACKG", "COL_ALL_APPS_ACTIVITY"};
                String[] selectionArgs = {String.valueOf(packageName)};
                // The query only tells whether any row for the package exists: the loop keeps the
                // last row's package. The delete then removes every row with that package,
                // whatever its activity.
                Cursor cursor = dbCon.database.query(true, "TAB_LOCKED_APPS", columns,
                        "COL_ALL_APPS_PACKG=?", selectionArgs, null, null, null, null);
                cursor.moveToFirst();
                String storedPackage = null;
                while (!cursor.isAfterLast())
                {
                    storedPackage = cursor.getString(0);
                    cursor.moveToNext();
                }
                if (storedPackage != null)
                {
                    dbCon.database.delete("TAB_LOCKED_APPS", "COL_ALL_APPS_PACKG=?", selectionArgs);
                }
                cursor.close();

                // Update locked app set to actual
                AppState.lockedApps = dbCon.getLockedApps();
            }
        }
    }

    /**
     * Sets the ticker gate and restarts the ticker. Pending posts are removed first, so the direct
     * run, which posts itself again, leaves a single chain. Exceptions from either step are
     * ignored.
     */
    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        Log.d("MyThread: ", "Attached");
        isAttachedToWindow = true;
        try
        {
            handler.removeCallbacks(clockTicker);
        }
        catch (Exception ignored)
        {

        }
        try
        {
            clockTicker.run();
        }
        catch (Exception ignored)
        {

        }
    }

    /**
     * Back is ignored while the terms are still to be accepted. Otherwise, with a screen open, the
     * overlay panel and then popScreen get the press. If neither took it, an open app list search
     * is closed. Failing that, the settings panel is hidden, the bars reset and the pager shown,
     * and then either the music song list is closed or the pager returns to the home page. Last,
     * with no screen left, leftover views in fragmentHolder and the ad layout are cleared.
     */
    @Override
    public void onBackPressed()
    {
        if (prefs.shouldShowTerms())
        {
            return;
        }

        boolean showingOverlay = false;

        if (!screenStack.isEmpty())
        {
            // handleBack returning true means the overlay used the press, which stops everything
            // below.
            showingOverlay = overlayPanel != null && overlayPanel.handleBack();

            if (!showingOverlay)
            {
                showingOverlay = popScreen();
            }
        }

        if (!showingOverlay)
        {
            // Closing the search takes priority over every other back action on the pager.
            if (AppState.isSearchVisible && appListPage != null)
            {
                appListPage.closeSearch();
            }
            else
            {
                hideOverlay();

                Utils.setSystemBarColors("00000000", "02000000");

                if (AppState.pageHolder != null)
                {
                    ViewGroup viewPager = instance.pager;

                    if (viewPager != null)
                    {
                        viewPager.setVisibility(View.VISIBLE);
                    }
                }

                // The song list sits over the music page. While it is open, back closes it and
                // stays on the music page instead of going home.
                if (((MusicLayout) AppState.pageHolder.musicView).getMusicSongListBackView() != null &&
                        ((MusicLayout) AppState.pageHolder.musicView).getMusicSongListBackView().getVisibility() ==
                                View.VISIBLE)
                {
                    ((MusicLayout) AppState.pageHolder.musicView).getMusicSongListBackView().setVisibility(
                            View.GONE);
                    Utils.clearCache();
                }
                else
                {
                    ViewPager viewPager = instance.pager;
                    if (viewPager != null && viewPager.getCurrentItem() != 1)
                    {
                        instance.pager.setCurrentItem(1);
                    }
                }
            }
        }

        // With the stack empty nothing should remain in fragmentHolder, so leftover views are
        // removed along with the ad views.
        if (screenStack.isEmpty())
        {
            if (fragmentHolder.getChildCount() != 0)
            {
                fragmentHolder.removeAllViews();
                clearAdLayout();
            }
        }

        if (screenStack.isEmpty())
        {
            clearAdLayout();
        }
    }

    /**
     * Builds the activity in a fixed order: instance and layout, database, registry, preferences,
     * ads, screen metrics, first-run defaults, fonts and sizes, settings-panel buttons, the music
     * player and its views, and last the pager adapter. The music views must exist before the
     * adapter is set, because page 0 reads them from AppState.pageHolder.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Derived names: proPackage becomes com.lw.analoglauncher.pro and dbName becomes
        // com_lw_analoglauncher.db.
        appPackage = "com.lw.analoglauncher";
        proPackage = appPackage + ".pro";
        dbName = appPackage.replace(".", "_") + ".db";
        encryptedKeyA = "KH8BbVI0f0VmjXLgyfBSrf8HZLZDVqKVhYDJOCmemYFeB91VBUCN2gor3TpBRXmvXWkuCpfEbGfk6wk54jiS+NZaB6t/ghWb0Asi0v8nJmJkslQ7uABOM/lMrsmH7tCIPDOADiT0b5HTq/90k8/pR9BWHES6eM8yv7j2pxwEnEU=";
        encryptedKeyB = "mdim/PUmaBXKuQSWprGzV7ekjvLHdmxt0imKcCw+btdJz0+YrvExC8u5twt5c/DFVEztUP+kV2x4tV1Twos+Z8ODLIuZjj/J1D3V8bL2NxN0ZHPdDkkB5UXbBbPxCDzcV/OjYVDiPzaxB5YyjL5WCfhU4H+7FH3dzyIXZNgZb0U=";
        encryptedKeyC = "ewhzTQ167/ww35dIyTS3wVb7x8vXhFIK32HGnttuUZZbRpc59otTz3K6aQliRq+Fb1wZ9yPH86OlgXkpVPoyvVPwb65F/gpPq/zuJzfK91BewZ5MJKmvQh5wLIHx8t0T02R5Q3ShWTz2ZfClO1klJBxvJvsb4rku/0NiOzg5lR4=";
        encryptedKeyD = "bwkYFDN8CQK13K3yqoY3eVzkBW2CMYsNqsMBTgslIdRsNla2zmFkI8guoFMrvTWSwzSc+1RwbMMVvvL3dsp1xW9M+dJ5ktpsQr94tS8LRG7LivxU0qY9n2IZvPm5GBPB2yuPCrHV8I254HlUspZPk0MkyFDa6jjpvGGNCMCdQuw=";
        versionName = "12.0";

        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // Set this early because the code below reads Launcher.instance, for example in the
        // package comparison and in building ScreenPagerHandler.
        instance = this;

        // One of two layouts is chosen by Utils.isApiSupported(). Both must provide the ids looked
        // up below.
        if (Utils.isApiSupported())
        {
            setContentView(R.layout.activity_launcher);
        }
        else
        {
            setContentView(R.layout.activity_launcher_below_api);
        }

        fragmentHolder = (RelativeLayout) findViewById(R.id.fragment_holder);
        adLayout = (RelativeLayout) findViewById(R.id.advLayout);

        // The app database is created when none exists and stored in AppData only when appPackage
        // equals the decrypted value. Otherwise the new AppDatabase is not kept.
        if (AppData.database == null)
        {
            AppDatabase database = new AppDatabase(this);
            if (instance.appPackage.equals(Decryptor.decrypt("l+kioEC5DphEpHObsa2NsO8Rs08SIxcSkYo0Wswe5XG/49vDruG+4410Bx18TZySNpAUnLT7YS8goxrYqgeG/5xYs1566VTA66oXtdpdxk2ICAdFy7Cd//vD+fBClK80ag/K9dk4pkw1WSXoqhwFGLnAuWkH0gPQZOG8qxfzQdU=")))
            {
                AppData.database = database;
            }
        }

        dbCon = DatabaseAdapter.instance;

        // track all icons in fragments.
        ViewRegistry registry = ViewRegistry.instance;

        // The registry outlives the activity, so views registered by an earlier instance are
        // dropped before this one registers its own.
        List<AppIcon> icons = registry.icons;

        if (icons != null)
        {
            icons.clear();
        }

        List<HeaderLabel> labels = registry.labels;

        if (labels != null)
        {
            labels.clear();
        }

        List<WidgetLabel> widgetLabels = registry.widgetLabels;

        if (widgetLabels != null)
        {
            widgetLabels.clear();
        }

        viewRegistry = registry;

        // Load pref
        prefs = AppData.getPreferences();
        typeface = prefs.getTypeface();

        AppListRefresher.getInstance(this).refresh();

        // Forced on every start: ads shown, test ads off.
        prefs.putBoolean(R.string.pref_key__show_ads_key, true);
        prefs.putBoolean(R.string.pref_key__show_test_ads, false);

        if (prefs.isAdsEnabled())
        {
            // The ads library is initialized on each create and an interstitial load is started
            // right away, so one may already be cached when showAdsIfDue decides.
            MobileAds.initialize(this, new AdsInitListener(this));
            loadInterstitialAd();
            // reset ads flag
            prefs.setCanShowAds(false);
        }

        ContextHolder resultHandler = new ContextHolder(this);
        // Registered in onCreate because activity result launchers must be registered before the
        // activity starts. GetContent returns the picked content Uri to the ContextHolder.
        permissionLauncher =
                registerForActivityResult(new ActivityResultContracts.GetContent(), resultHandler);

        screenPagerHandler = new ScreenPagerHandler(instance, instance, prefs);

        widthPix = instance.getResources().getDisplayMetrics().widthPixels;
        heightPix = instance.getResources().getDisplayMetrics().heightPixels;
        // Example: a 1080 px wide screen gives unit 18.
        unit = widthPix / 60;

        instance.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        // custom loading overlay
        backLayer = (RelativeLayout) findViewById(R.id.mainBackLauncher);

        loadingOverlay =
                Utils.createLoadingLayout(widthPix, unit,
                        instance.getResources().getString(R.string.please_wait), "#80000000", "#FFFFFF");

        backLayer.addView(loadingOverlay);
        loadingOverlay.setVisibility(View.GONE);

        // Make sure the panel is collapsed
        AppState.isSettingsPanelShown = false;

        if (instance.appPackage.equals(Decryptor.decrypt("l+kioEC5DphEpHObsa2NsO8Rs08SIxcSkYo0Wswe5XG/49vDruG+4410Bx18TZySNpAUnLT7YS8goxrYqgeG/5xYs1566VTA66oXtdpdxk2ICAdFy7Cd//vD+fBClK80ag/K9dk4pkw1WSXoqhwFGLnAuWkH0gPQZOG8qxfzQdU=")))
        {
            Utils.setSystemBarColors("00000000", "02000000");
        }
        else
        {
            Utils.setSystemBarColors("000000000", "020000000");
        }

        // Load Initial Dependencies Of App
        if (prefs.getBoolean(R.string.pref_key__is_first_time_initialization, true)
                || Utils.getVersionCode() > prefs.getInt(R.string.pref_key__app_store_version_code, 1))
        {
            // Runs on the first start and after any upgrade, when the stored version code is lower
            // than the current one. The stored code is updated at the end of the block, so it runs
            // once per version.
            prefs.setRecentApps(null);

            try
            {
                // A blank language leaves the stored code unchanged, and any exception here is
                // swallowed.
                String systemLanguage = Locale.getDefault().getLanguage();

                if (systemLanguage != null
                        && !systemLanguage.equals(""))
                {
                    prefs.putString(R.string.pref_key__language_code,
                            systemLanguage);
                }
            }
            catch (Exception e)
            {
            }

            Utils.reloadApps();

            Utils.applyDefaultFont(screenPagerHandler);

            prefs.putBoolean(R.string.pref_key__is_first_time_initialization, false);

            // Ad pacing restarts at -12, so 29 due checks pass before the first interstitial (see
            // showAdsIfDue).
            prefs.setAdsCount(-12);
            prefs.putBoolean(R.string.pref_key__is_rating_done, false);
            prefs.setRatingLaunchCount(1);
            prefs.setRatingInterval(8);
            prefs.putInt(R.string.pref_key__app_store_version_code, Utils.getVersionCode());
            // Make sure hidden app map is set false
            prefs.setHiddenAppsUpdated(false);

            // Set default wallpaper
            prefs.putString(R.string.pref_key__background, "defaultWall");
            // Set default animations
            prefs.setHomeEnterAnimation(Utils.getEnterAnimation(7));
            prefs.setAppListEnterAnimation(Utils.getEnterAnimation(7));
            prefs.setSettingsEnterAnimation(Utils.getEnterAnimation(7));
            prefs.setFolderEnterAnimation(Utils.getEnterAnimation(7));
            prefs.setWidgetEnterAnimation(Utils.getEnterAnimation(7));
            prefs.setMusicEnterAnimation(Utils.getEnterAnimation(7));
            prefs.setHomeExitAnimation(Utils.getExitAnimation(7));
            prefs.setAppListExitAnimation(Utils.getExitAnimation(7));
            prefs.setSettingsExitAnimation(Utils.getExitAnimation(7));
            prefs.setFolderExitAnimation(Utils.getExitAnimation(7));
            prefs.setWidgetExitAnimation(Utils.getExitAnimation(7));
            prefs.setMusicExitAnimation(Utils.getExitAnimation(7));
        }

        // Apps are reloaded on every create, in addition to the first-run block's own reload.
        Utils.reloadApps();

        IconPackManager.loadIconPack();
        theme_color = prefs.getThemeColor();
        // Load Fonts
        String fontPath = prefs.getFontPath();

        try
        {
            // A missing or unreadable font asset falls back to plain sans-serif.
            typeface = Typeface.createFromAsset(instance.getAssets(), fontPath);
        }
        catch (final Exception e)
        {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }

        secondaryColor = prefs.getSecondaryColor();

        FontColorCode = prefs.getString(R.string.pref_key__font_color, "ffffff");
        FontColor = prefs.getFontColor();

        // Both icon sizes are percentages of the screen width. With 1080 px and a 20 % icon width,
        // iconWidth is 216. A 100 % shape width keeps boxWidth at 216, and a 10 % padding gives 21
        // px.
        int iconWidth = prefs.getIconWidthPercent() * widthPix / 100;
        int iconHeight = prefs.getIconHeightPercent() * widthPix / 100;
        prefs.getString(R.string.pref_key__icon_shape_color, "ICON_DESIGN_NORMAL_STYLE");
        boxWidth = prefs.getInt(R.string.pref_key__icon_shape_width_per, 100) * iconWidth / 100;

        int boxHeight = iconWidth * prefs.getInt(R.string.pref_key__icon_shape_height_per, 100) / 100;
        int iconPadding = prefs.getIconPaddingPercent() * boxWidth / 100;
        int iconMargin = prefs.getIconMarginPercent() * boxWidth / 100;
        int folderSize = boxWidth * prefs.getInt(R.string.pref_key__icon_folder_size_per, 100) / 100;

        gridColumns = prefs.getGridColumns();

        prefs.getWallpaperUri();
        prefs.getInt(R.string.pref_key__wallpaper_color_index, 0);
        prefs.getThemeColor();
        // Example: a 1920 px tall screen gives 1920 * 18 / 100 = 345.
        topMargin = heightPix * 18 / 100;

        backgroundSettingLayout = (RelativeLayout) findViewById(R.id.backgroundSetting);
        backgroundSettingLayout.setVisibility(View.GONE);
        // The dim layer behind the panel and the theme, wallpaper and back buttons each get a
        // listener that holds this activity.
        backgroundSettingLayout.setOnClickListener(new BackgroundClickListener(this));

        LinearLayout themeSetting = (LinearLayout) findViewById(R.id.themeSetting);
        themeSetting.setOnClickListener(new ThemeClickListener(this));

        LinearLayout wallpaperSetting = (LinearLayout) findViewById(R.id.wallpaperSetting);
        wallpaperSetting.setOnClickListener(new WallpaperClickListener(this));

        LinearLayout backSetting = (LinearLayout) findViewById(R.id.backSetting);
        backSetting.setOnClickListener(new BackClickListener(this));

        themeColorText = (TextView) findViewById(R.id.themeColorSettingTV);
        TextSetter.apply(instance, R.string.themeColor, themeColorText);

        // Panel labels are size 12 in the current font colour and typeface. refreshTypeface
        // updates their typeface later.
        Utils.styleText(themeColorText, 12, FontColor, "FFFFFF", typeface, Typeface.NORMAL);

        wallpaperText = (TextView) findViewById(R.id.wallpaperSettingTV);
        TextSetter.apply(instance, R.string.wallpaper, wallpaperText);

        Utils.styleText(wallpaperText, 12, FontColor, "FFFFFF", typeface, Typeface.NORMAL);

        editModeText = (TextView) findViewById(R.id.enableEditModeSettingTV);
        TextSetter.apply(instance, R.string.settings, editModeText);

        Utils.styleText(editModeText, 12, FontColor, "FFFFFF", typeface, Typeface.NORMAL);

        pager = (CustomViewPager) findViewById(R.id.pager);
        // The pager is exactly one screen wide and centred horizontally.
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(widthPix, RelativeLayout.LayoutParams.MATCH_PARENT);
        pagerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        pager.setLayoutParams(pagerParams);
        // A fresh PageHolder for each create. The music view is stored in it below, and the pager
        // adapter reads it for page 0.
        AppState.pageHolder = new PageHolder();

        musicPlayer = new MusicPlayer(instance, instance, theme_color, widthPix, heightPix,
                false, typeface, FontColorCode, FontColor, prefs);

        // Build the music player views
        MusicView musicView = new MusicView(instance);
        musicPlayer.focusListener = new AudioFocusListener(musicPlayer);
        AudioManager audioManager = (AudioManager) musicPlayer.context.getSystemService(Context.AUDIO_SERVICE);
        musicPlayer.audioManager = audioManager;
        // Audio focus is requested only when the audio service is available. The focus listener
        // holds the player.
        if (audioManager != null)
        {
            // Gain focus on the music stream.
            audioManager.requestAudioFocus(musicPlayer.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        AppState.songList = new ArrayList<>();
        new ArrayList<>();
        // The last song index and seek position are restored from preferences.
        musicPlayer.songIndex = musicPlayer.preferences.getInt(R.string.pref_key__song_index, 0);
        musicPlayer.seekPosition = musicPlayer.preferences.getInt(R.string.pref_key__seek_timer, 0);
        // The MediaPlayer is made once, with the MusicPlayer as its completion listener.
        if (musicPlayer.player == null)
        {
            (musicPlayer.player = new MediaPlayer()).setOnCompletionListener(musicPlayer);
        }

        // The seek bar comes from an inflated layout. Only its progress bar view is kept, with
        // range 0..100.
        SeekBar seekBar = (SeekBar) ((LayoutInflater) musicPlayer.context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.seekbar_layout, null)
                .findViewById(R.id.songProgressBar);
        seekBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        seekBar.setOnSeekBarChangeListener(musicPlayer);
        seekBar.setProgress(0);
        seekBar.setMax(100);
        musicView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        musicView.setBackgroundColor(Color.DKGRAY);

        RelativeLayout baseLayout = new RelativeLayout(musicPlayer.context);
        RelativeLayout songListLayout = new RelativeLayout(musicPlayer.context);
        RelativeLayout albumLayout = new RelativeLayout(musicPlayer.context);
        RelativeLayout songsListLayout = new RelativeLayout(musicPlayer.context);
        RelativeLayout playLayout = new RelativeLayout(musicPlayer.context);
        RelativeLayout previousLayout = new RelativeLayout(musicPlayer.context);
        RelativeLayout nextLayout = new RelativeLayout(musicPlayer.context);
        RelativeLayout shuffleLayout = new RelativeLayout(musicPlayer.context);
        RelativeLayout repeatLayout = new RelativeLayout(musicPlayer.context);

        TextView songTitle = new TextView(musicPlayer.context);
        songTitle.setText(musicPlayer.context.getResources().getString(R.string.Unknown));
        songTitle.setMaxLines(1);
        songTitle.setMarqueeRepeatLimit(5000);
        songTitle.setSelected(true);
        songTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songTitle.setSingleLine(true);
        songTitle.setGravity(Gravity.CENTER_VERTICAL);

        TextView singerName = new TextView(musicPlayer.context);
        singerName.setText(musicPlayer.context.getResources().getString(R.string.Unknown));
        singerName.setMaxLines(1);
        singerName.setMarqueeRepeatLimit(5000);
        singerName.setSelected(true);
        singerName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        singerName.setSingleLine(true);
        singerName.setGravity(Gravity.CENTER_VERTICAL);

        TextView startTime = new TextView(musicPlayer.context);
        TextView endTime = new TextView(musicPlayer.context);

        // musicView holds two layers: the player controls in baseLayout and the song list in
        // songListLayout. Their sizes and positions are set later, in AppPagerAdapter's page 0.
        musicView.addView(baseLayout);
        musicView.addView(songListLayout);
        baseLayout.addView(albumLayout);
        baseLayout.addView(songsListLayout);
        baseLayout.addView(playLayout);
        baseLayout.addView(previousLayout);
        baseLayout.addView(nextLayout);
        baseLayout.addView(shuffleLayout);
        baseLayout.addView(repeatLayout);

        VisualizerView visualizer;
        // A visualizer view exists only when the player reports one. Otherwise
        // musicView.visualizer stays null.
        if (musicPlayer.hasVisualizer)
        {
            visualizer = new VisualizerView(musicPlayer.context, musicPlayer.themeColor);
            baseLayout.addView(visualizer);
        }
        else
        {
            visualizer = null;
        }

        baseLayout.addView(songTitle);
        baseLayout.addView(singerName);
        baseLayout.addView(startTime);
        baseLayout.addView(endTime);
        baseLayout.addView(seekBar);
        musicView.baseLayout = baseLayout;
        musicView.albumButton = albumLayout;
        musicView.songsListButton = songsListLayout;
        musicView.playButton = playLayout;
        musicView.previousButton = previousLayout;
        musicView.songNameText = songTitle;
        musicView.singerNameText = singerName;
        musicView.startTimeText = startTime;
        musicView.endTimeText = endTime;
        musicView.seekBar = seekBar;
        musicView.nextButton = nextLayout;
        musicView.shuffleButton = shuffleLayout;
        musicView.repeatButton = repeatLayout;
        musicView.songListBack = songListLayout;
        musicView.visualizer = visualizer;
        // Each control's listener holds the player. The list, shuffle and repeat listeners hold
        // the view too.
        musicView.getPlayButtonView().setOnClickListener(new PlayClickListener(musicPlayer));
        musicView.getPreviousButtonView().setOnClickListener(new PreviousClickListener(musicPlayer));
        musicView.getNextButtonView().setOnClickListener(new NextClickListener(musicPlayer));
        musicView.getSongsListButtonView().setOnClickListener(new SongsListClickListener(musicPlayer, musicView));
        musicView.getShuffleButtonView().setOnClickListener(new ShuffleClickListener(musicPlayer, musicView));
        musicView.getRepeatButtonView().setOnClickListener(new RepeatClickListener(musicPlayer, musicView));

        // Load the songs only when storage can be read
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            // From API 23 the runtime storage permission is checked. Without it, songs wait for
            // onRequestPermissionsResult with request 23. Below API 23 permissions are granted at
            // install, so songs load at once.
            if (musicPlayer.context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
            {
                musicPlayer.new SongLoader(musicPlayer.context, Launcher.instance.theme_color).execute(new Void[0]);
            }
        }
        else
        {
            musicPlayer.new SongLoader(musicPlayer.context, Launcher.instance.theme_color).execute(new Void[0]);
        }

        String musicThemeColor = musicPlayer.themeColor;
        int musicWidth = musicPlayer.width;
        int listHeight = musicPlayer.height;
        RelativeLayout.LayoutParams songListParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        musicView.getMusicSongListBackView().setLayoutParams(songListParams);
        // The song list starts hidden, and back and home presses hide it again.
        musicView.getMusicSongListBackView().setVisibility(View.GONE);
        musicView.getMusicSongListBackView().setBackgroundColor(Color.WHITE);
        Utils.setSystemBarColors("00000000", "00000000");

        int headerHeight = musicWidth / 8;
        AllSongsHeader allSongsHeader = new AllSongsHeader(musicPlayer.context, musicWidth, headerHeight, musicThemeColor, musicPlayer.typeface);
        allSongsHeader.setLayoutParams(new RelativeLayout.LayoutParams(musicWidth, headerHeight));
        // The header and allSongsLabel both use all_song_tv_id. The list below is placed BELOW
        // that id inside the song list layer.
        allSongsHeader.setId(R.id.all_song_tv_id);
        musicView.getMusicSongListBackView().addView(allSongsHeader, 0);
        allSongsHeader.setBackgroundColor(Color.TRANSPARENT);
        if (viewRegistry != null)
        {
            viewRegistry.register(allSongsHeader);
        }

        musicPlayer.allSongsLabel = new TextView(musicPlayer.context);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        musicPlayer.allSongsLabel.setLayoutParams(labelParams);
        musicPlayer.allSongsLabel.setId(R.id.all_song_tv_id);
        musicPlayer.allSongsLabel.setGravity(Gravity.CENTER_VERTICAL);
        musicPlayer.allSongsLabel.setBackgroundColor(Color.parseColor("#" + musicThemeColor));
        TextSetter.apply(musicPlayer.context, R.string.allsongs, musicPlayer.allSongsLabel);
        musicPlayer.allSongsLabel.setTypeface(musicPlayer.typeface);
        musicPlayer.allSongsLabel.setPadding(20, 0, headerHeight, 0);
        musicPlayer.allSongsLabel.setTextColor(Color.WHITE);

        musicPlayer.songList = new RecyclerView(musicPlayer.context, null);
        // The list is full width and the player's height tall, placed under the header.
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, listHeight);
        listParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        listParams.addRule(RelativeLayout.BELOW, R.id.all_song_tv_id);
        musicPlayer.songList.setLayoutParams(listParams);
        musicPlayer.songList.setVerticalScrollBarEnabled(false);
        musicView.getMusicSongListBackView().addView(musicPlayer.songList);
        (musicPlayer.layoutManager = new WrapContentGridLayoutManager(musicPlayer.context, 1)).setOrientation(RecyclerView.VERTICAL);
        musicPlayer.songList.setLayoutManager(musicPlayer.layoutManager);

        musicPlayer.emptyLabel = new TextView(musicPlayer.context);
        RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        emptyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicPlayer.emptyLabel.setLayoutParams(emptyParams);
        // Hidden at start. This label is meant for an empty song list.
        musicPlayer.emptyLabel.setVisibility(View.GONE);
        TextSetter.apply(musicPlayer.context, R.string.no_song_in_the_list, musicPlayer.emptyLabel);
        musicPlayer.emptyLabel.setTextColor(Color.BLACK);
        musicView.getMusicSongListBackView().addView(musicPlayer.emptyLabel);

        TextView letterView = new TextView(musicPlayer.context);
        // A hidden one-letter badge, width / 6 square with an oval background in the theme colour,
        // centred over the list.
        int letterSize = musicWidth / 6;
        RelativeLayout.LayoutParams letterParams = new RelativeLayout.LayoutParams(letterSize, letterSize);
        letterParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        letterView.setLayoutParams(letterParams);
        letterView.setVisibility(View.GONE);
        letterView.setText("A");
        letterView.setGravity(Gravity.CENTER);
        letterView.setTextColor(Color.parseColor("#" + musicPlayer.fontColor));
        musicView.getMusicSongListBackView().addView(letterView);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor("#" + musicThemeColor));
        letterView.setBackground(drawable);

        AppState.pageHolder.musicView = musicView;

        ((ScreenPagerHandler) screenPagerHandler).pageHolder = AppState.pageHolder;

        // Both custom keyboards take the theme colour up front.
        CustomKeyboardView1.setColor(instance.theme_color);
        CustomKeyboardView2.setColor(instance.theme_color);

        // Locked apps are loaded once here. onActivityResult reloads them after a locked app is
        // uninstalled.
        AppState.lockedApps = dbCon.getLockedApps();

        backLayer.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

        showTermsDialog();

        // set PagerAdapter
        instance.pager.setAdapter(new AppPagerAdapter());
        instance.pager.setOffscreenPageLimit(3);
        instance.pager.setCurrentItem(1);
        // apply animation number
        instance.pager.setPageTransformer(true, Utils.getPageTransformer(prefs.getPagerAnimation()));

        instance.pager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Clears the screen stack, a static that would otherwise carry screen names into the next
     * instance, and frees the media player.
     */
    @Override
    public void onDestroy()
    {
        if (!screenStack.isEmpty())
        {
            screenStack.clear();
        }

        // The player and the audio focus that onCreate took go with this activity
        if (musicPlayer != null)
        {
            musicPlayer.stop();
            musicPlayer.player.release();
        }

        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow()
    {
        // Clearing the gate ends the tick chain at its next run.
        isAttachedToWindow = false;
        Log.d("MyThread: ", "Detached");
        super.onDetachedFromWindow();
    }

    /**
     * A MAIN intent without FLAG_ACTIVITY_BROUGHT_TO_FRONT is treated as a home press on the
     * running launcher. The overlay panel may handle it. Otherwise every screen and overlay
     * closes, the song list is hidden and the pager returns to the home page. The ad layout is
     * cleared afterwards in either case.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        String action = intent.getAction();

        if (Intent.ACTION_MAIN.equals(action))
        {
            // Brought-to-front intents skip the reset and only run the cleanup below.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            {
                // handleHome returning true leaves all screens and the pager page as they are.
                boolean handled = overlayPanel != null && overlayPanel.handleHome();

                if (!handled)
                {
                    Utils.setSystemBarColors("00000000", "02000000");
                    // Remove any screens if open
                    if (!screenStack.isEmpty())
                    {
                        fragmentHolder.removeAllViews();
                        // The stack is cleared in one step, not popped, so no screen below is
                        // rebuilt.
                        screenStack.clear();
                        clearAdLayout();
                    }

                    // Remove all overlays
                    Utils.removeOverlays();

                    ViewGroup viewPager = instance.pager;

                    if (viewPager != null && viewPager.getVisibility() != View.VISIBLE)
                    {
                        instance.pager.setVisibility(View.VISIBLE);
                    }

                    if (((MusicLayout) AppState.pageHolder.musicView).getMusicSongListBackView() !=
                            null &&
                            ((MusicLayout) AppState.pageHolder.musicView)
                                    .getMusicSongListBackView().getVisibility() ==
                                    View.VISIBLE)
                    {
                        ((MusicLayout) AppState.pageHolder.musicView).getMusicSongListBackView()
                                .setVisibility(View.GONE);
                    }

                    ViewPager currentPager = instance.pager;
                    if (currentPager != null && currentPager.getCurrentItem() != 1)
                    {
                        instance.pager.setCurrentItem(1);
                    }
                }
            }

            if (screenStack.isEmpty())
            {
                if (fragmentHolder.getChildCount() != 0)
                {
                    fragmentHolder.removeAllViews();
                    clearAdLayout();
                }
            }

            clearAdLayout();
        }
    }

    /**
     * Stops the tick chain while paused and turns off the transition animation. onResume restarts
     * ticking.
     */
    @Override
    public void onPause()
    {
        try
        {
            handler.removeCallbacks(clockTicker);
        }
        catch (Exception ignored)
        {

        }
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        ViewPager viewPager = instance.pager;
        if (viewPager != null)
        {
            // Make sure center page is selected by default
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Only request 23 is handled. A granted storage permission starts a song load with the
     * application context. Index i pairs each permission with its result, and the length check
     * covers a shorter results array.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 23)
        {
            for (int i = 0; i < permissions.length; i++)
            {
                final String requiredPermission = permissions[i];

                switch (requiredPermission)
                {
                    case "android.permission.READ_EXTERNAL_STORAGE": {
                        if (grantResults.length > i)
                        {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                            {
                                musicPlayer.new SongLoader(getApplicationContext(),
                                        instance.theme_color).execute(new Void[0]);
                            }
                        }

                        break;
                    }
                }
            }
        }
    }

    /**
     * Runs the removed-app check first. Then, once the terms have been accepted, it resets
     * transient UI and may show an ad; otherwise it shows the terms sheet again. It ends by
     * restarting the tick chain the same way as onAttachedToWindow.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        clearAdLayout();

        // Compare the stored app list with the installed apps to pick up removed packages
        List<AppInfo> packageListFromTable = AppData.getDatabase().apps;

        // With an empty or missing stored list there is nothing to compare.
        if (packageListFromTable != null && packageListFromTable.size() > 0)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                LauncherApps launcherApps = (LauncherApps) instance.getSystemService(
                        Context.LAUNCHER_APPS_SERVICE);

                // The stored list holds this user's apps only, so only this user's profile is
                // compared with it; another profile's apps would take this user's for removed.
                for (UserHandle profile : launcherApps.getProfiles())
                {
                    if (!profile.equals(Process.myUserHandle()))
                    {
                        continue;
                    }

                    // getActivityList(null, profile) lists every launchable activity of the
                    // profile.
                    List<LauncherActivityInfo> activities = launcherApps.getActivityList(null,
                            profile);

                    // Only a count mismatch leads to syncInstalledApps; equal counts are taken as
                    // unchanged. Keys are built as activityName##packageName to match the stored
                    // keys. An entry that throws while its key is built is skipped.
                    if (activities.size() != packageListFromTable.size())
                    {
                        RelativeLayout progressLayout = appListPage.progressLayout;
                        if (progressLayout != null)
                        {
                            progressLayout.setVisibility(View.VISIBLE);
                        }

                        HashSet<String> installedPackageListLocal = new HashSet<>();

                        for (LauncherActivityInfo appInstallObj : activities)
                        {
                            try
                            {
                                installedPackageListLocal.add(appInstallObj.getName() + "##" +
                                        appInstallObj.getComponentName().getPackageName());
                            }
                            catch (Exception ignored)
                            {

                            }
                        }

                        syncInstalledApps(packageListFromTable, installedPackageListLocal);
                    }
                }
            }
            else
            {
                // Before API 26, a package manager MAIN/LAUNCHER query replaces LauncherApps, and
                // keys are built the same way.
                PackageManager packageManager = getPackageManager();
                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> installedAppsList = packageManager.queryIntentActivities(intent, 0);

                if (installedAppsList.size() != packageListFromTable.size())
                {
                    RelativeLayout progressLayout = appListPage.progressLayout;
                    if (progressLayout != null)
                    {
                        progressLayout.setVisibility(View.VISIBLE);
                    }

                    HashSet<String> installedPackageListLocal = new HashSet<>();

                    for (ResolveInfo appInstallObj : installedAppsList)
                    {
                        try
                        {
                            installedPackageListLocal.add(
                                    appInstallObj.activityInfo.name + "##" + appInstallObj.activityInfo.packageName);
                        }
                        catch (Exception ignored)
                        {

                        }
                    }

                    syncInstalledApps(packageListFromTable, installedPackageListLocal);
                }
            }
        }

        if (!prefs.shouldShowTerms())
        {
            // Close the search box of the app list page
            if (2 == currentPosition && AppState.isSearchVisible)
            {
                if (appListPage != null)
                {
                    appListPage.closeSearch();
                }
            }

            hideOverlay();

            // Remove all overlays
            Utils.removeOverlays();

            // While the loading overlay is up, the bars match its translucent black.
            if (loadingOverlay.getVisibility() == View.VISIBLE)
            {
                Utils.setSystemBarColors("80000000", "80000000");
            }

            RelativeLayout holder = instance.fragmentHolder;
            // Ads are considered only when no screen is open over the pager.
            if (holder != null && holder.getChildCount() == 0)
            {
                showAdsIfDue();
            }
        }
        else
        {
            showTermsDialog();
        }

        try
        {
            handler.removeCallbacks(clockTicker);
        }
        catch (Exception ignored)
        {

        }

        try
        {
            clockTicker.run();
        }
        catch (Exception ignored)
        {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState,
                                    PersistableBundle outPersistentState)
    {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Redraws the clock, date and status widgets at once and seeds the four status flags from the
     * current values. The ticker's first poll then only flips flags that changed since start.
     */
    @Override
    public void onStart()
    {
        overridePendingTransition(0, 0);
        ClockWidget clockWidget = viewRegistry.clockWidget;

        if (clockWidget != null)
        {
            AnalogClockView clockView = (AnalogClockView) clockWidget;
            clockView.update();
            if (clockView.isReady)
            {
                clockView.invalidate();
            }
        }

        DateWidget dateWidget = viewRegistry.dateWidget;

        if (dateWidget != null)
        {
            DateView dateView = (DateView) dateWidget;
            dateView.update();
            if (dateView.isReady)
            {
                dateView.invalidate();
            }
        }

        StatusWidget statusWidget = viewRegistry.statusWidget;

        if (statusWidget != null)
        {
            BatteryView statusView = (BatteryView) statusWidget;
            statusView.update();
            if (statusView.isReady)
            {
                statusView.invalidate();
            }
        }

        viewRegistry.refreshDate();
        connectionState = Utils.isNetworkConnected();
        brightnessState = Utils.getBrightnessStatus();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothState = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        nfcState = Utils.isNfcOn();

        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    // Applies the current font to every visible view
    public void refreshTypeface()
    {
        // Typeface and font colour are re-read from preferences. FontColorCode is used as it
        // currently stands on the activity.
        this.typeface = prefs.getTypeface();
        int fontColor = prefs.getFontColor();
        FontColor = fontColor;
        ViewRegistry registry = Launcher.viewRegistry;
        String fontColorCode = Launcher.instance.FontColorCode;
        Typeface tf = this.typeface;

        DateWidget dateWidget = registry.dateWidget;
        if (dateWidget != null)
        {
            DateView dateView = (DateView) dateWidget;
            dateView.typeface = tf;
            if (dateView.isReady)
            {
                dateView.invalidate();
            }
        }

        StatusWidget statusWidget = registry.statusWidget;
        if (statusWidget != null)
        {
            BatteryView statusView = (BatteryView) statusWidget;
            statusView.typeface = tf;
            if (statusView.isReady)
            {
                statusView.invalidate();
            }
        }

        List<WidgetLabel> widgetLabels = registry.widgetLabels;
        if (widgetLabels != null)
        {
            // Each registered widget label, header label and icon restyles itself with the colour
            // code, colour and typeface.
            for (WidgetLabel widgetLabel : widgetLabels)
            {
                widgetLabel.applyStyle(fontColorCode, fontColor, tf);
            }
        }

        List<HeaderLabel> labels = registry.labels;
        if (labels != null)
        {
            for (HeaderLabel label : labels)
            {
                label.applyStyle(fontColorCode, fontColor, tf);
            }
        }

        List<AppIcon> icons = registry.icons;
        if (icons != null)
        {
            for (AppIcon icon : icons)
            {
                icon.applyStyle(fontColorCode, fontColor, tf);
            }
        }

        AppListHolder appList = registry.appList;
        if (appList != null)
        {
            AppListPage page = (AppListPage) appList;
            TextStyle labelStyle = page.labelStyle;
            Launcher activity = Launcher.instance;
            // The app list's label and header styles take the new typeface and colour before the
            // list is redrawn with showApps.
            Typeface pageTypeface = labelStyle.typeface = activity.typeface;
            int pageFontColor = labelStyle.fontColor = activity.FontColor;
            TextStyle headerStyle = page.headerStyle;
            headerStyle.typeface = pageTypeface;
            headerStyle.fontColor = pageFontColor;
            page.showApps(page.sortedApps);
            page.titleView.setTypeface(Launcher.instance.typeface);
            page.titleView.invalidate();
            page.searchHint.setTypeface(Launcher.instance.typeface);
            page.searchHint.invalidate();
            EditText searchField = page.searchField;
            if (searchField != null)
            {
                searchField.setTypeface(Launcher.instance.typeface);
                page.searchField.invalidate();
            }

            // Only rows on screen are restyled here. notifyDataSetChanged on the app adapter below
            // rebinds the rest.
            int first = page.layoutManager.findFirstVisibleItemPosition();
            int last = page.layoutManager.findLastVisibleItemPosition();
            for (; first <= last; first++)
            {
                if (page.appRecycler.findViewHolderForAdapterPosition(first) instanceof SectionAdapter.SectionHolder)
                {
                    SectionAdapter.SectionHolder sectionHolder = (SectionAdapter.SectionHolder) page.appRecycler.findViewHolderForAdapterPosition(first);
                    if (sectionHolder != null)
                    {
                        sectionHolder.headerView.setTypeface(Launcher.instance.typeface);
                        // Inside each section, child indexes 0..childCount-1 are looked up as
                        // adapter positions. Only holders with a package name get the new
                        // typeface.
                        int childCount = sectionHolder.appsRecycler.getChildCount();
                        for (int child = 0; child < childCount; child++)
                        {
                            if (sectionHolder.appsRecycler.findViewHolderForAdapterPosition(child) instanceof AppAdapter.AppHolder)
                            {
                                AppAdapter.AppHolder appHolder = (AppAdapter.AppHolder) sectionHolder.appsRecycler.findViewHolderForAdapterPosition(child);
                                if (appHolder != null && appHolder.iconView.getPkgName() != null)
                                {
                                    AppIconView iconView = appHolder.iconView;
                                    Typeface iconTypeface = Launcher.instance.typeface;
                                    if (iconTypeface != null)
                                    {
                                        iconView.textStyle.typeface = iconTypeface;
                                    }
                                    if (iconView.isReady)
                                    {
                                        iconView.invalidate();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            page.appAdapter.notifyDataSetChanged();
            LinearLayout searchBar = page.searchBar;
            // The search bar background is the theme colour with the alpha prefix 4D: theme FF5722
            // gives 4DFF5722.
            String searchBarColor = new StringBuilder("4D").append(Launcher.instance.theme_color).toString();
            Utils.setRoundedBackground(searchBar, searchBarColor, Launcher.instance.theme_color, Launcher.instance.unit / 5, 50);
            page.searchIcon.setColorFilter(Color.parseColor(new StringBuilder("#66").append(Launcher.instance.theme_color).toString()));
            // The button for the active list type gets the full theme colour, and the other gets
            // the 66-alpha version.
            if (AppData.getPreferences().getAppListType().equals("GRID_TYPE"))
            {
                ColorFilterHelper.apply(new StringBuilder("#"), Launcher.instance.theme_color, page.gridButton);
                ColorFilterHelper.apply(new StringBuilder("#66"), Launcher.instance.theme_color, page.listButton);
            }
            else if (AppData.getPreferences().getAppListType().equals("LIST_TYPE"))
            {
                ColorFilterHelper.apply(new StringBuilder("#"), Launcher.instance.theme_color, page.listButton);
                ColorFilterHelper.apply(new StringBuilder("#66"), Launcher.instance.theme_color, page.gridButton);
            }

            // Recent holders at adapter positions 0 through 8 get the theme colour when they carry
            // a package tag.
            for (int index = 0; index <= 8; index++)
            {
                if (page.recentRecycler.findViewHolderForAdapterPosition(index) instanceof RecentAdapter.RecentHolder)
                {
                    RecentAdapter.RecentHolder recentHolder = (RecentAdapter.RecentHolder) page.recentRecycler.findViewHolderForAdapterPosition(index);
                    if (recentHolder != null && recentHolder.item.getTag(R.string.TAG_APP_PACKAGE_NAME) != null)
                    {
                        recentHolder.iconView.setColor(Launcher.instance.theme_color);
                    }
                }
            }
        }

        // Visible song rows get the typeface directly. The adapter keeps it for rows bound later.
        if (musicPlayer != null)
        {
            Typeface musicTypeface = this.typeface;
            musicPlayer.typeface = musicTypeface;
            int first = musicPlayer.layoutManager.findFirstVisibleItemPosition();
            int last = musicPlayer.layoutManager.findLastVisibleItemPosition();
            for (; first <= last; first++)
            {
                if (musicPlayer.songList.findViewHolderForAdapterPosition(first) instanceof SongAdapter.SongHolder)
                {
                    SongAdapter.SongHolder songHolder = (SongAdapter.SongHolder) musicPlayer.songList.findViewHolderForAdapterPosition(first);
                    if (songHolder != null)
                    {
                        songHolder.titleView.setTypeface(musicTypeface);
                        songHolder.artistView.setTypeface(musicTypeface);
                        songHolder.durationView.setTypeface(musicTypeface);
                    }
                }
            }

            SongAdapter songAdapter = musicPlayer.songAdapter;
            if (songAdapter != null)
            {
                songAdapter.typeface = musicTypeface;
                songAdapter.notifyDataSetChanged();
            }

            TextView emptyLabel = musicPlayer.emptyLabel;
            if (emptyLabel != null)
            {
                emptyLabel.setTypeface(musicTypeface);
                musicPlayer.emptyLabel.invalidate();
            }
        }

        // The four player text views and then the three settings panel labels are updated last.
        Object musicPage = AppState.pageHolder.musicView;
        if (musicPage != null)
        {
            MusicLayout musicLayout = (MusicLayout) musicPage;
            musicLayout.getSingerNameView().setTypeface(this.typeface);
            musicLayout.getSongNameView().setTypeface(this.typeface);
            musicLayout.getSongEndTimeView().setTypeface(this.typeface);
            musicLayout.getSongStartTimeView().setTypeface(this.typeface);
        }

        if (themeColorText != null)
        {
            themeColorText.setTypeface(this.typeface);
            themeColorText.invalidate();
        }

        if (wallpaperText != null)
        {
            wallpaperText.setTypeface(this.typeface);
            wallpaperText.invalidate();
        }

        if (editModeText != null)
        {
            editModeText.setTypeface(this.typeface);
            editModeText.invalidate();
        }
    }

    /**
     * Marks the hidden-apps map as stale, schedules a recreate 5 ms out and reloads apps. The
     * reload runs first because the recreate is delayed.
     */
    public void restartApp()
    {
        prefs.setHiddenAppsUpdated(false);
        recreateActivity();
        Utils.reloadApps();
    }

    // Holds the three pager pages: music page, home page and app list
    public class AppPagerAdapter extends PagerAdapter
    {
        /**
         * Builds each page once, in the order 0, 1, 2, into pages; instantiateItem only attaches
         * them. The loop leaves currentPosition at 2.
         */
        public AppPagerAdapter()
        {
            pages.clear();

            // All three pages are built once, up front, and kept in pages. The
            // adapter only attaches and detaches them.
            for (int pageNo = 0; pageNo < 3; pageNo++)
            {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                RelativeLayout pageLayout = null;

                if (2 == pageNo)
                {
                    // Page 2 is the app list layout. Its AppListPage is registered so
                    // refreshTypeface can reach it, then initialised.
                    pageLayout = (RelativeLayout) inflater.inflate(R.layout.app_list_layout, null);
                    appListPage = new AppListPage(pageLayout);
                    ViewRegistry registry = viewRegistry;
                    if (registry != null)
                    {
                        registry.appList = appListPage;
                    }
                    appListPage.init();
                }
                else if (1 == pageNo)
                {
                    // Page 1, the home page, comes from screenPagerHandler.
                    pageLayout = screenPagerHandler.createPage(null);
                }
                else if (pageNo == 0)
                {
                    // Page 0, the music page, is laid out in px from the screen size. For 1080 x
                    // 1920: margin 27, unit 18, a bottom bar 480 - 54 = 426 tall at y 1494, a
                    // header 640 - 54 = 586 tall, and a 1026 x 1440 panel at x 27, y 1920 / 7 - 27
                    // ≈ 247.
                    ScreenPagerHandler pagerHandler = (ScreenPagerHandler) screenPagerHandler;
                    Launcher activity = instance;
                    int width = activity.widthPix;
                    int height = activity.heightPix;
                    int margin = width / 40;
                    int unitSize = activity.unit;
                    String themeColor = activity.theme_color;
                    pageLayout = new RelativeLayout(pagerHandler.context);
                    pageLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                    pageLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    int quarterHeight = height / 4;
                    int doubleMargin = margin * 2;
                    int bottomBarHeight = quarterHeight - doubleMargin;

                    ColorView bottomBar = new ColorView(pagerHandler.context, themeColor);
                    RelativeLayout.LayoutParams bottomBarParams = new RelativeLayout.LayoutParams(width, bottomBarHeight);
                    bottomBar.setBackgroundColor(Color.parseColor("#" + themeColor));
                    bottomBar.setLayoutParams(bottomBarParams);
                    bottomBar.setY(height - bottomBarHeight);
                    pageLayout.addView(bottomBar, 0);
                    // Registered with the shared registry, like the header, the label and the
                    // round buttons below.
                    Launcher.viewRegistry.register(bottomBar);

                    float widthF = width;
                    ArcTextView headerView = new ArcTextView(pagerHandler.context, widthF, themeColor, instance.typeface, 1);
                    RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(width, height / 3 - doubleMargin);
                    headerView.setBackgroundColor(Color.parseColor("#" + themeColor));
                    headerView.setLayoutParams(headerParams);
                    pageLayout.addView(headerView);
                    Launcher.viewRegistry.register(headerView);

                    int buttonSize = width / 8;
                    int panelHeight = height / 2 + quarterHeight;
                    int panelWidth = width - doubleMargin;
                    RelativeLayout panel = new ColorPreview(panelWidth, panelHeight, pagerHandler.context);
                    RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(panelWidth, panelHeight);
                    panel.setBackgroundColor(Color.parseColor("#f6f6f6"));
                    panel.setLayoutParams(panelParams);
                    pageLayout.addView(panel);
                    float marginF = margin;
                    panel.setX(marginF);
                    float topOffset = height / 7.0F;
                    panel.setY(topOffset - marginF);

                    int labelWidth = width / 5;
                    int labelHeight = width / 20;
                    ArcLabelView labelView = new ArcLabelView(labelWidth, labelHeight, 1, pagerHandler.context, instance.typeface);
                    labelView.setLayoutParams(new RelativeLayout.LayoutParams(labelWidth, labelHeight));
                    float fifthWidth = widthF / 5.0F;
                    // Label position for 1080 x 1920: x = 1080 - 94.5 - 216 = 769.5, and y = 180 +
                    // (274.3 - 18 + 1440 - 108 + 18) ≈ 1786.3, since the unit terms cancel.
                    labelView.setX(widthF - margin * 7 / 2.0F - fifthWidth);
                    float unitF = unitSize;
                    float panelHeightF = panelHeight;
                    float tenthWidth = widthF / 10.0F;
                    labelView.setY(widthF / 6.0F + (topOffset - unitF + panelHeightF - tenthWidth + unitF));
                    pageLayout.addView(labelView);
                    labelView.setBackgroundColor(Color.TRANSPARENT);
                    Launcher.viewRegistry.register(labelView);

                    // The music view built in onCreate is moved here. It is first detached from
                    // any earlier parent, because addView throws for a view that already has one.
                    RelativeLayout musicLayout = (MusicLayout) pagerHandler.pageHolder.musicView;
                    RelativeLayout.LayoutParams musicParams = new RelativeLayout.LayoutParams(Launcher.instance.widthPix, RelativeLayout.LayoutParams.MATCH_PARENT);
                    musicParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    musicLayout.setLayoutParams(musicParams);
                    musicLayout.setBackgroundColor(Color.TRANSPARENT);
                    if (musicLayout.getParent() != null)
                    {
                        ((ViewGroup) musicLayout.getParent()).removeView(musicLayout);
                    }
                    pageLayout.addView(musicLayout);

                    RelativeLayout musicBaseView = ((MusicLayout) pagerHandler.pageHolder.musicView).getMusicBaseView();
                    RelativeLayout.LayoutParams baseParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    baseParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    musicBaseView.setLayoutParams(baseParams);
                    musicBaseView.setBackgroundColor(Color.TRANSPARENT);

                    RelativeLayout musicSongListBackView = ((MusicLayout) pagerHandler.pageHolder.musicView).getMusicSongListBackView();
                    RelativeLayout.LayoutParams songListParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    songListParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    musicSongListBackView.setLayoutParams(songListParams);

                    Context context = pagerHandler.context;
                    // Song and singer names sit near the top, at y = height / 7 - margin and
                    // height / 7 + 2 margins (247 and 328 for 1920 px), with text sizes width / 20
                    // and width / 22.
                    int seventhHeight = height / 7;
                    TextView songNameView = ((MusicLayout) pagerHandler.pageHolder.musicView).getSongNameView();
                    int textWidth = width - width / 10;
                    RelativeLayout.LayoutParams songNameParams = new RelativeLayout.LayoutParams(textWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    songNameView.setLayoutParams(songNameParams);
                    songNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    int halfUnit = unitSize / 2;
                    songNameView.setPadding(halfUnit, halfUnit, halfUnit, halfUnit);
                    songNameView.setX(0.0F);
                    songNameView.setY(seventhHeight - margin);
                    songNameView.setText(context.getResources().getString(R.string.Unknown));
                    songNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    songNameView.setMarqueeRepeatLimit(5000);
                    songNameView.setSingleLine(true);
                    songNameView.setSelected(true);
                    songNameView.setGravity(Gravity.LEFT);
                    songNameView.setMaxLines(1);
                    songNameView.setTextColor(Color.GRAY);
                    songNameView.setTypeface(Launcher.instance.typeface);
                    songNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, widthF / 20.0F);

                    TextView singerNameView = ((MusicLayout) pagerHandler.pageHolder.musicView).getSingerNameView();
                    RelativeLayout.LayoutParams singerParams = new RelativeLayout.LayoutParams(textWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    singerNameView.setLayoutParams(singerParams);
                    singerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    singerNameView.setPadding(halfUnit, halfUnit, halfUnit, halfUnit);
                    singerNameView.setX(0.0F);
                    singerNameView.setY(seventhHeight + doubleMargin);
                    singerNameView.setText(context.getResources().getString(R.string.Unknown));
                    singerNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    singerNameView.setMarqueeRepeatLimit(5000);
                    singerNameView.setSingleLine(true);
                    singerNameView.setSelected(true);
                    singerNameView.setGravity(Gravity.LEFT);
                    singerNameView.setMaxLines(1);
                    singerNameView.setTextColor(Color.GRAY);
                    singerNameView.setTypeface(Launcher.instance.typeface);
                    singerNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, widthF / 22.0F);

                    // Album circle: width / 2 + width / 8 square (675 for 1080 px), with the cover
                    // image 675 - 225 - 18 = 432 square inside it. Each button container is
                    // emptied first so old children don't pile up.
                    int albumSize = width / 2 + buttonSize;
                    ((MusicLayout) pagerHandler.pageHolder.musicView).getAlbumButtonView().removeAllViews();
                    RelativeLayout albumButtonView = ((MusicLayout) pagerHandler.pageHolder.musicView).getAlbumButtonView();
                    RelativeLayout.LayoutParams albumParams = new RelativeLayout.LayoutParams(albumSize, albumSize);
                    albumButtonView.setLayoutParams(albumParams);
                    albumParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    albumButtonView.setBackgroundColor(Color.TRANSPARENT);
                    albumButtonView.setY(0);
                    CircleProgressView albumCircle = new CircleProgressView(albumSize, albumSize, context, themeColor);
                    albumCircle.setLayoutParams(new RelativeLayout.LayoutParams(albumSize, albumSize));
                    albumCircle.setBackgroundColor(Color.TRANSPARENT);
                    albumButtonView.addView(albumCircle);
                    Launcher.viewRegistry.register(albumCircle);
                    ImageView albumImage = new ImageView(context);
                    int imageSize = albumSize - albumSize / 3 - Launcher.instance.unit;
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
                    imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    albumImage.setLayoutParams(imageParams);
                    albumImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    albumImage.setAdjustViewBounds(true);
                    albumImage.setImageResource(R.drawable.music_node);
                    albumCircle.addView(albumImage);

                    ((MusicLayout) pagerHandler.pageHolder.musicView).getSongsListButtonView().removeAllViews();
                    RelativeLayout songsListButtonView = ((MusicLayout) pagerHandler.pageHolder.musicView).getSongsListButtonView();
                    int listButtonSize = width / 6;
                    songsListButtonView.setLayoutParams(new RelativeLayout.LayoutParams(listButtonSize, listButtonSize));
                    int tripleMargin = margin * 3;
                    // Playlist button: width / 6 square (180), at x = 1080 - 216 - 81 = 783 and y
                    // ≈ 274.3 + 1440 - 108 = 1606.3, since the margin terms cancel.
                    songsListButtonView.setX(widthF - fifthWidth - tripleMargin);
                    songsListButtonView.setY(Launcher.instance.heightPix / 7.0F - marginF + panelHeightF - tenthWidth + marginF);
                    IconView playlistButton = new IconView(listButtonSize, listButtonSize, context, themeColor);
                    playlistButton.setLayoutParams(new RelativeLayout.LayoutParams(listButtonSize, listButtonSize));
                    playlistButton.setBackgroundColor(Color.TRANSPARENT);
                    songsListButtonView.addView(playlistButton);
                    Launcher.viewRegistry.register(playlistButton);
                    ImageView playlistIcon = new ImageView(context);
                    RelativeLayout.LayoutParams playlistIconParams = new RelativeLayout.LayoutParams(listButtonSize, listButtonSize);
                    playlistIcon.setLayoutParams(playlistIconParams);
                    playlistIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    int iconPadding = tripleMargin / 2;
                    playlistIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                    playlistIcon.setImageResource(R.drawable.playlist);
                    playlistButton.addView(playlistIcon);

                    // Play, previous and next share y = 40 % of the panel height (576 for a 1440
                    // panel) and size width / 8 (135), and are centred in the parent. Previous and
                    // next get x offsets of -width / 4 and +width / 4.
                    int controlsOffset = panelHeight * 40 / 100;
                    ((MusicLayout) pagerHandler.pageHolder.musicView).getPlayButtonView().removeAllViews();
                    RelativeLayout playButtonView = ((MusicLayout) pagerHandler.pageHolder.musicView).getPlayButtonView();
                    RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                    playButtonView.setLayoutParams(playParams);
                    playButtonView.setBackgroundColor(Color.TRANSPARENT);
                    playParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    float controlsY = controlsOffset;
                    playButtonView.setY(controlsY);
                    RelativeLayout playHolder = new RelativeLayout(context);
                    playHolder.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
                    playHolder.setBackgroundColor(Color.TRANSPARENT);
                    playButtonView.addView(playHolder);
                    ImageView playIcon = new ImageView(context);
                    RelativeLayout.LayoutParams playIconParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                    playIcon.setLayoutParams(playIconParams);
                    playIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    playIcon.setPadding(unitSize, unitSize, unitSize, unitSize);
                    playIcon.setImageResource(R.drawable.play);
                    playIcon.setColorFilter(Color.GRAY);
                    playHolder.addView(playIcon);

                    int leftOffset = -width / 4;
                    ((MusicLayout) pagerHandler.pageHolder.musicView).getPreviousButtonView().removeAllViews();
                    RelativeLayout previousButtonView = ((MusicLayout) pagerHandler.pageHolder.musicView).getPreviousButtonView();
                    RelativeLayout.LayoutParams previousParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                    previousButtonView.setLayoutParams(previousParams);
                    previousParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    previousButtonView.setX(leftOffset);
                    previousButtonView.setY(controlsY);
                    RelativeLayout previousHolder = new RelativeLayout(context);
                    previousHolder.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
                    previousHolder.setBackgroundColor(Color.TRANSPARENT);
                    previousButtonView.addView(previousHolder);
                    ImageView previousIcon = new ImageView(context);
                    RelativeLayout.LayoutParams previousIconParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                    previousIcon.setLayoutParams(previousIconParams);
                    previousIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    previousIcon.setPadding(unitSize, unitSize, unitSize, unitSize);
                    previousIcon.setImageResource(R.drawable.previous);
                    previousIcon.setColorFilter(Color.GRAY);
                    previousHolder.addView(previousIcon);

                    int rightOffset = width / 4;
                    ((MusicLayout) pagerHandler.pageHolder.musicView).getNextButtonView().removeAllViews();
                    RelativeLayout nextButtonView = ((MusicLayout) pagerHandler.pageHolder.musicView).getNextButtonView();
                    RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                    nextButtonView.setLayoutParams(nextParams);
                    nextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    nextButtonView.setX(rightOffset);
                    nextButtonView.setY(controlsY);
                    RelativeLayout nextHolder = new RelativeLayout(context);
                    nextHolder.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
                    nextHolder.setBackgroundColor(Color.TRANSPARENT);
                    nextButtonView.addView(nextHolder);
                    ImageView nextIcon = new ImageView(context);
                    RelativeLayout.LayoutParams nextIconParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                    nextIcon.setLayoutParams(nextIconParams);
                    nextIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    nextIcon.setPadding(unitSize, unitSize, unitSize, unitSize);
                    nextIcon.setImageResource(R.drawable.next);
                    nextIcon.setColorFilter(Color.GRAY);
                    nextHolder.addView(nextIcon);

                    // Seek bar: panelWidth / 4 + panelWidth / 2 wide and 3.5 units tall, at y = 32
                    // % of panel height minus 1.5 units. For a 1026 x 1440 panel and unit 18: 256
                    // + 513 = 769 wide, 9 + 54 = 63 tall, y = 460 - 27 = 433.
                    int seekOffset = panelHeight * 32 / 100;
                    int seekUnit = Launcher.instance.unit;
                    int seekHeight = seekUnit * 3;
                    int halfPanel = panelWidth / 2;
                    int seekWidth = panelWidth / 4 + halfPanel;
                    RelativeLayout.LayoutParams seekParams = new RelativeLayout.LayoutParams(seekWidth, seekUnit / 2 + seekHeight);
                    ((MusicLayout) pagerHandler.pageHolder.musicView).getSeekBarView().setLayoutParams(seekParams);
                    seekParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    SeekBar seekBarView = ((MusicLayout) pagerHandler.pageHolder.musicView).getSeekBarView();
                    float halfSeek = seekHeight / 2.0F;
                    float seekY = seekOffset - halfSeek;
                    seekBarView.setY(seekY);
                    ((MusicLayout) pagerHandler.pageHolder.musicView).getSeekBarView().setX(0.0F);

                    // Start and end time labels are panelWidth / 8 wide (128 for 1026) and sit on
                    // the seek bar's y, in the theme colour.
                    int timeWidth = panelWidth / 8;
                    TextView songStartTimeView = ((MusicLayout) pagerHandler.pageHolder.musicView).getSongStartTimeView();
                    RelativeLayout.LayoutParams startParams = new RelativeLayout.LayoutParams(timeWidth, seekHeight);
                    songStartTimeView.setLayoutParams(startParams);
                    startParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    startParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    songStartTimeView.setGravity(Gravity.CENTER);
                    songStartTimeView.setText("00:00");
                    songStartTimeView.setTextColor(Color.parseColor("#" + Launcher.instance.theme_color));
                    songStartTimeView.setMaxLines(1);
                    songStartTimeView.setEllipsize(TextUtils.TruncateAt.END);
                    songStartTimeView.setTypeface(Launcher.instance.typeface);
                    songStartTimeView.setX(halfSeek);
                    songStartTimeView.setY(seekY);

                    TextView songEndTimeView = ((MusicLayout) pagerHandler.pageHolder.musicView).getSongEndTimeView();
                    RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(timeWidth, seekHeight);
                    songEndTimeView.setLayoutParams(endParams);
                    endParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    endParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    songEndTimeView.setGravity(Gravity.CENTER);
                    songEndTimeView.setText("00:00");
                    songEndTimeView.setTextColor(Color.parseColor("#" + Launcher.instance.theme_color));
                    songEndTimeView.setMaxLines(1);
                    songEndTimeView.setEllipsize(TextUtils.TruncateAt.END);
                    songEndTimeView.setTypeface(Launcher.instance.typeface);
                    songEndTimeView.setX(-seekUnit * 3 / 2.0F);
                    songEndTimeView.setY(seekY);
                }
                else
                {
                    pageLayout = new RelativeLayout(instance);
                    pageLayout.setBackgroundColor(Color.WHITE);
                }

                pages.add(pageLayout);
                currentPosition = pageNo;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Pages are only detached, not destroyed, because the same layouts are reused from
            // pages.
            container.removeView((View) object);
        }

        @Override
        public int getCount()
        {
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Hands out the prebuilt layout for the position. Position is 0..2, since getCount is
            // 3.
            RelativeLayout pageLayout = pages.get(position);
            container.addView(pageLayout);

            return pageLayout;
        }

        // Forces the pager to rebuild its pages on data set changes
        @Override
        public int getItemPosition(Object object)
        {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }
    }

    /**
     * Holds a context and the shared Preferences.instance. It serves as the GetContent callback
     * registered in onCreate and receives the wallpaper image from request 1. Preferences.instance
     * should already exist when one is made, since it is read in the constructor.
     */
    public static class ContextHolder implements ActivityResultHandler
    {
        public final Context context;
        public final Preferences preferences;

        public ContextHolder(Context context)
        {
            this.context = context;
            preferences = Preferences.instance;
        }
    }
}
