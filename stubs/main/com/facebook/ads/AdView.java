package com.facebook.ads;

import android.content.Context;
import android.view.View;

// Stand-in for Audience Network's banner: a plain empty view
public class AdView extends View {
    private final String placementId;

    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void loadAd() {
    }
}
