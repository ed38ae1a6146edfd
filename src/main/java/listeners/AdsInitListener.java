/*
 * Only logs a debug line once the ads SDK reports it has started. The launcher passed to the
 * constructor is not kept, and the status is not read.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lw.analoglauncher.Launcher;

// Told when the ads SDK has started
public final class AdsInitListener implements OnInitializationCompleteListener
{
    public AdsInitListener(Launcher launcher)
    {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status)
    {
        Log.d("Checkads", "Ads initialized");
    }
}
