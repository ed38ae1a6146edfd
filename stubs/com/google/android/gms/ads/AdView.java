/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: only the members that the
 * launcher calls. No ad network can be reached, so every ad load ends in onAdFailedToLoad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

public class AdView extends ViewGroup
{
    public AdView(Context context)
    {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
    }
}
