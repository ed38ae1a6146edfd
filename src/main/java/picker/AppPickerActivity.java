package picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import helpers.AppData;
import model.AppInfo;

/**
 * Lists the catalogue's apps by name; a tap returns the app with result code 1001 and the extras
 * pkgName, activityName and appName.
 */
public final class AppPickerActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Callers compare against this code, not RESULT_OK.
     */
    public static final int RESULT_APP_PICKED = 1001;

    // a copy, so that the rows keep their apps while the catalogue refreshes
    public final List<AppInfo> apps = new ArrayList<>(AppData.getDatabase().apps);
    /**
     * Filled in the order of apps, so a row's position is also its index in apps.
     */
    public final List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (AppInfo app : apps) {
            names.add(app.appName);
        }

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter shows names with no header rows, so position indexes apps directly.
        AppInfo app = apps.get(position);
        Intent data = new Intent();
        data.putExtra("pkgName", app.packageName);
        data.putExtra("activityName", app.activityName);
        data.putExtra("appName", app.appName);
        setResult(RESULT_APP_PICKED, data);
        finish();
    }
}
