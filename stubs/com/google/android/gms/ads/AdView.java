/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: only the members that the
 * launcher calls. No ad network can be reached, so every ad load ends in onAdFailedToLoad.
 */
package com.google.android.gms.ads;

/**
 * This AdView is not a View, unlike the SDK's AdView.
 */
public class AdView
{
}
