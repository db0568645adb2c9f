package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

// Stand-in for Google Mobile Ads' interstitial: loaded once loadAd() is called; show() logs and unloads it
public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "AdMob interstitial " + adUnitId + " shown");
        loaded = false;
    }
}
