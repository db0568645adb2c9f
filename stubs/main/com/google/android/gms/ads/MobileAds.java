package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

// Stand-in for Google Mobile Ads, an ad service that no registry serves: no ads are fetched here
public class MobileAds {
    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "initialized with " + appId);
    }
}
