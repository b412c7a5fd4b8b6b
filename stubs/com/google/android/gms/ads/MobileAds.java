// Stand-in for the Google Mobile Ads SDK: no ad service runs here, so no ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration c) { }

    /** Reports completion at once. */
    public static void initialize(Context c, OnInitializationCompleteListener l) {
        l.onInitializationComplete(new InitializationStatus());
    }
}
