package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

// Stand-in for Google Mobile Ads' banner: a plain empty view
public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }
}
