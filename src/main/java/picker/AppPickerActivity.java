package picker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launchable apps by name; a tap returns the app with result code 1001 and the extras
 * pkgName, activityName and appName.
 */
public final class AppPickerActivity extends Activity implements AdapterView.OnItemClickListener {

    public static final int RESULT_APP_PICKED = 1001;

    public final List<ResolveInfo> apps = new ArrayList<>();
    public final List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager packageManager = getPackageManager();
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        apps.addAll(packageManager.queryIntentActivities(launchable, 0));
        apps.sort((first, second) -> first.loadLabel(packageManager).toString()
                .compareToIgnoreCase(second.loadLabel(packageManager).toString()));
        for (ResolveInfo app : apps) {
            names.add(app.loadLabel(packageManager).toString());
        }

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResolveInfo app = apps.get(position);
        Intent data = new Intent();
        data.putExtra("pkgName", app.activityInfo.packageName);
        data.putExtra("activityName", app.activityInfo.name);
        data.putExtra("appName", names.get(position));
        setResult(RESULT_APP_PICKED, data);
        finish();
    }
}
