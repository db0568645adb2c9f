/*
 * Starts the AdMob and Audience Network SDKs when the process starts, registers the lifecycle
 * callback that handles back, and preloads one interstitial from each network. Ad unit and
 * placement ids come from default shared preferences through config. Screens call the attach
 * methods to add banners and one of the two show methods to display an interstitial. After each
 * successful show, the shown ad's field is replaced with a new instance that starts loading, so
 * onCreate leaves both interstitial fields set.
 */
package com.video.editor.splice_editor.assistant_app;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

// The application: starts both ad SDKs and puts their banners and interstitials on the screens
public class App extends Application {
    /**
     * Package-visible so tests can read and replace them. The show helpers dereference them
     * without a null check, so they rely on onCreate having loaded both first.
     */
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    com.facebook.ads.InterstitialAd facebookInterstitial;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, config("admobidinitialize"));
        AudienceNetworkAds.initialize(this);
        registerActivityLifecycleCallbacks(new ExitNavigator());
        loadAdMobInterstitial();
        loadFacebookInterstitial();
    }

    private String config(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The key doubles as the default value. For example, with nothing stored, the banner's
        // unit id becomes the literal "admobidbanner".
        return prefs.getString(key, key);
    }

    public void attachAdMobBanner(RelativeLayout layout) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(config("admobidbanner"));
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void attachFacebookBanner(LinearLayout layout) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, config("fbadbanner"));
        layout.addView(adView);
        adView.loadAd();
    }

    /**
     * Facebook is tried first, and AdMob is tried only when Facebook's ad is not loaded. If
     * neither ad is loaded, nothing is shown and no reload starts.
     */
    public void showInterstitialAd() {
        if (!showFacebookInterstitial()) {
            showAdMobInterstitial();
        }
    }

    public void showInterstitialAdAdmobFirst() {
        if (!showAdMobInterstitial()) {
            showFacebookInterstitial();
        }
    }

    /**
     * Returns false with no side effects when no ad is ready. After showing, the field points at a
     * fresh instance, so a shown ad is never shown twice.
     */
    private boolean showAdMobInterstitial() {
        if (!admobInterstitial.isLoaded()) {
            return false;
        }
        admobInterstitial.show();
        loadAdMobInterstitial();
        return true;
    }

    private boolean showFacebookInterstitial() {
        if (!facebookInterstitial.isAdLoaded()) {
            return false;
        }
        facebookInterstitial.show();
        loadFacebookInterstitial();
        return true;
    }

    private void loadAdMobInterstitial() {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(config("admobidinterstitial"));
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    private void loadFacebookInterstitial() {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, config("fbadinterstitial"));
        facebookInterstitial.loadAd();
    }
}
