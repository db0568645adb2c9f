/*
 * Under Robolectric with the real App instance, checks that each show order uses its preferred
 * network when that ad is loaded and falls back to the other network when it is not.
 */
package com.video.editor.splice_editor.assistant_app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void eachOrderShowsItsFirstInterstitialAndLoadsANewOne() {
        // Keeps the instances loaded by onCreate, so the test can tell a shown ad apart from the
        // replacement that the show method installs.
        com.facebook.ads.InterstitialAd facebook = app.facebookInterstitial;
        com.google.android.gms.ads.InterstitialAd admob = app.admobInterstitial;

        app.showInterstitialAd();
        assertFalse(facebook.isAdLoaded());
        assertTrue(app.facebookInterstitial.isAdLoaded());
        // Facebook's ad was loaded, so showInterstitialAd must leave the AdMob instance untouched.
        assertSame(admob, app.admobInterstitial);

        app.showInterstitialAdAdmobFirst();
        assertFalse(admob.isLoaded());
        assertTrue(app.admobInterstitial.isLoaded());
    }

    @Test
    public void eachOrderFallsBackWhenItsFirstInterstitialIsNotLoaded() {
        // A new, never-loaded Facebook ad forces showInterstitialAd onto AdMob, which is then
        // replaced. Next, an unloaded AdMob ad and a loaded Facebook ad force the reverse
        // fallback.
        app.facebookInterstitial = new com.facebook.ads.InterstitialAd(app, "fb-interstitial");
        com.google.android.gms.ads.InterstitialAd admob = app.admobInterstitial;
        app.showInterstitialAd();
        assertNotSame(admob, app.admobInterstitial);

        app.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(app);
        com.facebook.ads.InterstitialAd facebook = app.facebookInterstitial;
        facebook.loadAd();
        app.showInterstitialAdAdmobFirst();
        assertFalse(facebook.isAdLoaded());
    }
}
