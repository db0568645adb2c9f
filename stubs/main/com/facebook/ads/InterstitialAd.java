package com.facebook.ads;

import android.content.Context;
import android.util.Log;

// Stand-in for Audience Network's interstitial: loaded once loadAd() is called; show() logs and unloads it
public class InterstitialAd {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "Facebook interstitial " + placementId + " shown");
        loaded = false;
    }
}
