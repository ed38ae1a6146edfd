package com.lw.analoglauncher;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

// Lets go of a shown interstitial once it is closed, so that a new one can load
public final class FullScreenAdCallback extends FullScreenContentCallback
{
    public FullScreenAdCallback(InterstitialAdLoadCallback loadCallback)
    {
    }

    /**
     * Only dismissal is handled; the field is cleared once the user closes the ad.
     */
    @Override
    public void onAdDismissedFullScreenContent()
    {
        Launcher.instance.mInterstitialAd = null;
    }
}
