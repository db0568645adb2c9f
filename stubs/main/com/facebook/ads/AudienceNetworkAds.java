package com.facebook.ads;

import android.content.Context;
import android.util.Log;

// Stand-in for Facebook Audience Network, an ad service that no registry serves: no ads are fetched here
public class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "initialized");
    }
}
