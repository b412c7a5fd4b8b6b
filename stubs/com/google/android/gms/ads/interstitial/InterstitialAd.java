// Stand-in for the Google Mobile Ads SDK: no ad service runs here, so no ad is fetched or shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    /** Set by a test to make every load fail. */
    public static boolean failLoads;
    /** Loads asked for and ads shown, for a test to read. */
    public static int loads, shows;

    private FullScreenContentCallback callback;

    /** Delivers a loaded ad, or a load error when a test has switched loads to fail. */
    public static void load(Context c, String unit, AdRequest r, InterstitialAdLoadCallback cb) {
        loads++;
        if (failLoads) cb.onAdFailedToLoad(new LoadAdError());
        else cb.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback cb) { callback = cb; }

    /** Shows nothing; reports the ad dismissed. */
    public void show(Activity a) {
        shows++;
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }
}
