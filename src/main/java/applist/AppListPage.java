package applist;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import database.DatabaseAdapter;

import helpers.AppData;
import helpers.AppListHolder;
import helpers.AppState;
import helpers.Preferences;
import helpers.TextStyle;
import helpers.Utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import listeners.ColorFilterHelper;

import model.AppInfo;

// Page 2 of the pager: the installed apps in lettered sections, the recents row and the search bar
public class AppListPage implements AppListHolder
{
    // Saved recents keep at most this many entries
    public static final int MAX_RECENTS = 7;

    public final RelativeLayout pageLayout;
    public final Context context;
    public RelativeLayout progressLayout;
    public TextView titleView;
    public ImageView gridButton;
    public ImageView listButton;
    public LinearLayout searchBar;
    public ImageView searchIcon;
    public TextView searchHint;
    public EditText searchField;
    public RecyclerView recentRecycler;
    public RecentAdapter recentAdapter;
    public RecyclerView appRecycler;
    public LinearLayoutManager layoutManager;
    public SectionAdapter appAdapter;
    public TextStyle labelStyle;
    public TextStyle headerStyle;
    // The catalogue less the hidden apps, sorted by name
    public List<AppInfo> sortedApps = new ArrayList<>();
    // The saved recents that are still in the catalogue, latest first
    public List<AppInfo> recentApps = new ArrayList<>();

    public AppListPage(RelativeLayout pageLayout)
    {
        this.pageLayout = pageLayout;
        this.context = pageLayout.getContext();
    }

    public void init()
    {
        Launcher launcher = Launcher.instance;

        labelStyle = new TextStyle();
        labelStyle.typeface = launcher.typeface;
        labelStyle.fontColor = launcher.FontColor;
        headerStyle = new TextStyle();
        headerStyle.typeface = launcher.typeface;
        headerStyle.fontColor = launcher.FontColor;

        progressLayout = (RelativeLayout) pageLayout.findViewById(R.id.appListProgressLayout);
        titleView = (TextView) pageLayout.findViewById(R.id.appListTitle);
        gridButton = (ImageView) pageLayout.findViewById(R.id.appListGridButton);
        listButton = (ImageView) pageLayout.findViewById(R.id.appListListButton);
        searchBar = (LinearLayout) pageLayout.findViewById(R.id.appListSearchBar);
        searchIcon = (ImageView) pageLayout.findViewById(R.id.appListSearchIcon);
        searchHint = (TextView) pageLayout.findViewById(R.id.appListSearchHint);
        searchField = (EditText) pageLayout.findViewById(R.id.appListSearchField);
        recentRecycler = (RecyclerView) pageLayout.findViewById(R.id.appListRecentRecycler);
        appRecycler = (RecyclerView) pageLayout.findViewById(R.id.appListRecycler);

        titleView.setTypeface(launcher.typeface);
        titleView.setTextColor(launcher.FontColor);
        searchHint.setTypeface(launcher.typeface);
        searchHint.setTextColor(launcher.FontColor);
        searchField.setTypeface(launcher.typeface);
        searchField.setTextColor(launcher.FontColor);
        Utils.setRoundedBackground(searchBar, "4D" + launcher.theme_color, launcher.theme_color, launcher.unit / 5, 50);
        ColorFilterHelper.apply(new StringBuilder("#66"), launcher.theme_color, searchIcon);

        recentAdapter = new RecentAdapter(this);
        recentRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recentRecycler.setAdapter(recentAdapter);

        appAdapter = new SectionAdapter(this);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        appRecycler.setLayoutManager(layoutManager);
        appRecycler.setAdapter(appAdapter);

        gridButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                setListType("GRID_TYPE");
            }
        });
        listButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                setListType("LIST_TYPE");
            }
        });

        // A tap on the bar opens the search field in place of the hint
        searchBar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                openSearch();
            }
        });
        searchField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable text)
            {
                showApps(filterApps(text.toString()));
            }
        });

        markListType();
        loadApps();
    }

    // Reads the catalogue less the hidden apps, sorts it by name and shows it with the recents
    public void loadApps()
    {
        HashSet<String> hiddenApps = DatabaseAdapter.instance.getHiddenApps();
        List<AppInfo> apps = new ArrayList<>();

        for (AppInfo app : AppData.getDatabase().apps)
        {
            if (!hiddenApps.contains(app.getKey()))
            {
                apps.add(app);
            }
        }

        // By section letter, so each letter's apps stay together; the sort keeps the catalogue's order by name
        apps.sort(Comparator.comparing(app -> sectionLetter(app.appName)));

        sortedApps = apps;
        loadRecents();

        // An open search keeps its filter over the new list
        String query = searchField.getText().toString();
        showApps(query.isEmpty() ? sortedApps : filterApps(query));
    }

    // Groups the apps (sorted by name) into sections under their first letter and shows them
    public void showApps(List<AppInfo> apps)
    {
        List<String> letters = new ArrayList<>();
        List<List<AppInfo>> sections = new ArrayList<>();

        for (AppInfo app : apps)
        {
            String letter = sectionLetter(app.appName);

            if (letters.isEmpty() || !letters.get(letters.size() - 1).equals(letter))
            {
                letters.add(letter);
                sections.add(new ArrayList<AppInfo>());
            }

            sections.get(sections.size() - 1).add(app);
        }

        appAdapter.setSections(letters, sections);
    }

    // The upper-case first letter of a name; names that start with no letter go under "#"
    public static String sectionLetter(String name)
    {
        if (name.trim().isEmpty() || !Character.isLetter(name.trim().charAt(0)))
        {
            return "#";
        }

        return name.trim().substring(0, 1).toUpperCase(Locale.getDefault());
    }

    // The apps whose name contains the query, ignoring case
    public List<AppInfo> filterApps(String query)
    {
        String needle = query.trim().toLowerCase(Locale.getDefault());
        List<AppInfo> matches = new ArrayList<>();

        for (AppInfo app : sortedApps)
        {
            if (app.appName.toLowerCase(Locale.getDefault()).contains(needle))
            {
                matches.add(app);
            }
        }

        return matches;
    }

    // Saves the list type, tints the chosen button and shows the sections in that form
    public void setListType(String listType)
    {
        AppData.getPreferences().setAppListType(listType);
        markListType();
        appAdapter.notifyDataSetChanged();
    }

    // The chosen list type's button takes the theme colour, the other a faded one
    public void markListType()
    {
        String themeColor = Launcher.instance.theme_color;

        if (AppData.getPreferences().getAppListType().equals("LIST_TYPE"))
        {
            ColorFilterHelper.apply(new StringBuilder("#"), themeColor, listButton);
            ColorFilterHelper.apply(new StringBuilder("#66"), themeColor, gridButton);
        }
        else
        {
            ColorFilterHelper.apply(new StringBuilder("#"), themeColor, gridButton);
            ColorFilterHelper.apply(new StringBuilder("#66"), themeColor, listButton);
        }
    }

    public boolean isGridType()
    {
        return !AppData.getPreferences().getAppListType().equals("LIST_TYPE");
    }

    // Shows the search field in place of the hint and brings up the keyboard
    public void openSearch()
    {
        AppState.isSearchVisible = true;
        searchHint.setVisibility(View.GONE);
        searchField.setVisibility(View.VISIBLE);
        searchField.requestFocus();

        InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
    }

    // Hides the search field, clears its text (which shows every app again) and the keyboard
    public void closeSearch()
    {
        AppState.isSearchVisible = false;
        searchField.setText("");
        searchField.clearFocus();
        searchField.setVisibility(View.GONE);
        searchHint.setVisibility(View.VISIBLE);

        InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
    }

    // Starts the app and puts it first in the recents; an app gone since the list was loaded starts nothing
    public void launchApp(AppInfo app)
    {
        if (Utils.startIfHandled(context, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app.packageName, app.activityName))))
        {
            addRecent(app);
        }
    }

    // Saves the app as the first recent ("name##package##activity" entries, each ended by "//"),
    // drops its older entry and keeps at most seven
    public void addRecent(AppInfo app)
    {
        Preferences preferences = AppData.getPreferences();
        String key = app.getKey();
        StringBuilder builder = new StringBuilder();
        builder.append(app.appName).append("##").append(app.packageName).append("##").append(app.activityName).append("//");
        int count = 1;
        String savedRecents = preferences.getRecentApps();

        if (savedRecents != null)
        {
            for (String entry : savedRecents.split("//"))
            {
                String[] fields = entry.split("##");

                if (count < MAX_RECENTS && fields.length == 3 && !key.equals(fields[2] + "##" + fields[1]))
                {
                    builder.append(entry).append("//");
                    count++;
                }
            }
        }

        preferences.setRecentApps(builder.toString());
        loadRecents();
    }

    // Reads the saved recents, keeping those still in the catalogue and not hidden
    public void loadRecents()
    {
        HashSet<String> hiddenApps = DatabaseAdapter.instance.getHiddenApps();
        List<AppInfo> recents = new ArrayList<>();
        String savedRecents = AppData.getPreferences().getRecentApps();

        if (savedRecents != null)
        {
            for (String entry : savedRecents.split("//"))
            {
                String[] fields = entry.split("##");

                if (fields.length == 3)
                {
                    AppInfo app = AppData.getDatabase().findApp(fields[2], fields[1]);

                    if (app != null && !hiddenApps.contains(app.getKey()))
                    {
                        recents.add(app);
                    }
                }
            }
        }

        recentApps = recents;
        recentAdapter.notifyDataSetChanged();
    }
}
