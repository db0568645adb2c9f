/*
 * Writes config keys into default shared preferences with commit, then starts each screen that
 * follows Main4Activity and checks its texts, visibility changes and the intents it fires. Timed
 * steps advance the paused main looper by hand. The install check instead polls in real time,
 * because the icon is fetched from a ConfigServer over the network.
 */
package com.video.editor.splice_editor.assistant_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OfferScreensTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Pops the oldest unconsumed started intent, or returns null. Each call consumes one, so two
     * calls in a row see two different starts.
     */
    private static Intent opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void main4OpensTheOfferScreenThatTheConfigNames() {
        // The two arrays are paired by index, and "none" matches no case, so it exercises the
        // default branch. A new Main4Activity is started for each value.
        String[] offers = {"rate", "norate", "install", "none"};
        Class<?>[] screens = {Main6Activity.class, NoRateActivity.class, install_apps_verification.class, NoRateNoOffer.class};
        for (int i = 0; i < offers.length; i++) {
            prefs.edit().putString("offerscreen", offers[i]).commit();
            Main4Activity main4 = start(Main4Activity.class);
            main4.findViewById(R.id.btnnext1).performClick();
            assertEquals(screens[i].getName(), opened(main4).getComponent().getClassName());
        }
    }

    @Test
    public void main6AsksForARatingBeforeItShowsTheDownload() {
        prefs.edit().putString("txtratingcontent", "Rate us").putString("txtafterratingcontent", "Thanks")
                .putString("linkapk", "http://localhost/editor.apk").commit();
        Main6Activity main6 = start(Main6Activity.class);
        assertEquals("Rate us", main6.rateThisText.getText().toString());

        // Tapping the notice before rating must only raise the error toast.
        main6.pleaseRateUsFirstView.performClick();
        assertEquals("Error, Please Rate us first!", ShadowToast.getTextOfLatestToast());

        // Rating opens the store page for this package and keeps the download hidden until two
        // seconds of looper time pass. After that, the thank-you text shows and the rate notice
        // hides.
        main6.startRatingView.performClick();
        assertEquals("market://details?id=" + main6.getPackageName(), opened(main6).getDataString());
        assertEquals(View.INVISIBLE, main6.downloadApkButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, main6.downloadApkButton.getVisibility());
        assertEquals(View.VISIBLE, main6.sorryText.getVisibility());
        assertEquals(View.INVISIBLE, main6.pleaseRateUsFirstView.getVisibility());
        assertEquals("Thanks", main6.sorryText.getText().toString());

        // Only after the rating step does the download button open the linkapk address.
        main6.downloadApkButton.performClick();
        assertEquals("http://localhost/editor.apk", opened(main6).getDataString());
    }

    @Test
    public void noRateDownloadsAndNoOfferTriesAgainLater() {
        prefs.edit().putString("txtafterratingcontent", "Thanks").putString("linkapk", "http://localhost/editor.apk")
                .putString("sorrytryagain", "Try again later").commit();
        NoRateActivity noRate = start(NoRateActivity.class);
        assertEquals("Thanks", noRate.sorryText.getText().toString());
        // NoRateActivity skips rating: its download button opens linkapk at once and finishes the
        // screen.
        noRate.downloadApkButton.performClick();
        assertEquals("http://localhost/editor.apk", opened(noRate).getDataString());
        assertTrue(noRate.isFinishing());

        NoRateNoOffer noOffer = start(NoRateNoOffer.class);
        assertEquals("Try again later", noOffer.tryAgainText.getText().toString());
        // The try-again button must finish NoRateNoOffer.
        noOffer.tryAgainButton.performClick();
        assertTrue(noOffer.isFinishing());
    }

    @Test
    public void backOnAnOfferScreenOpensMain4AndClosesIt() {
        // Each of the three screens is built fresh and must open Main4Activity on back, then
        // finish.
        for (Class<? extends Activity> screen : new Class[] {Main6Activity.class, NoRateActivity.class, NoRateNoOffer.class}) {
            Activity activity = start(screen);
            activity.onBackPressed();
            assertEquals(Main4Activity.class.getName(), opened(activity).getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void installedCheckedPackageUnlocksTheApk() throws Exception {
        // apponeicon points at the server's own URL, so the screen loads the icon over a real
        // connection.
        ConfigServer server = new ConfigServer();
        prefs.edit().putString("apponeicon", server.url("appone.png")).putString("apponetitle", "App One")
                .putString("apponepackage", "market://details?id=com.example.appone").putString("setvisibleapptwo", "1")
                .putString("setvisibleappthree", "0").putString("checkedpackagename", "com.example.appone")
                .putString("linkApkLocked", "http://localhost/locked.apk").commit();
        // Registers com.example.appone as installed, so the checked package is found and submit
        // opens linkApkLocked.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.appone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        install_apps_verification screen = start(install_apps_verification.class);
        // Polls up to 250 rounds of 20 ms, about five seconds of real time, running posted
        // main-thread work each round until the icon drawable is set.
        for (int i = 0; i < 250 && screen.appIconOne.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Stopped before the asserts, so a failing assert cannot skip shutting the server down.
        server.stop();
        assertNotNull(screen.appIconOne.getDrawable());
        assertEquals("App One", screen.appTitleOne.getText().toString());
        assertEquals(View.VISIBLE, screen.appTwoLayout.getVisibility());
        assertEquals(View.GONE, screen.appThreeLayout.getVisibility());
        // The loading view must be running the screen's own rotateAnimation instance, not just any
        // animation.
        assertEquals(screen.rotateAnimation, screen.loadingView.getAnimation());

        screen.downloadAppOneLayout.performClick();
        assertEquals("market://details?id=com.example.appone", opened(screen).getDataString());
        screen.submitButton.performClick();
        assertEquals("http://localhost/locked.apk", opened(screen).getDataString());
    }

    @Test
    public void missingCheckedPackageKeepsTheApkLocked() {
        // No package is installed in this test, so submit must show the alert and the toast and
        // start nothing.
        prefs.edit().putString("checkedpackagename", "com.example.appone").commit();
        install_apps_verification screen = start(install_apps_verification.class);
        screen.submitButton.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("APPS Not Installed!", ShadowToast.getTextOfLatestToast());
        assertNull(opened(screen));
    }
}
