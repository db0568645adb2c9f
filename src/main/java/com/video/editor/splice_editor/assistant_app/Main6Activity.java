/*
 * Shows a rate-then-download screen. On creation it reads three strings from default shared
 * preferences, puts two of them into text views and wires three image views as buttons. Tapping
 * the rate view opens this app's store page, and two seconds later the "rate first" view is hidden
 * while the download button and the sorry text are shown. Until then, tapping the "rate first"
 * view only shows a centred toast. The download button opens whatever link loadPreferences read
 * under "linkapk".
 */
package com.video.editor.splice_editor.assistant_app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;

public class Main6Activity extends AppCompatActivity {
    public ImageView startRatingView;
    public ImageView pleaseRateUsFirstView;
    public ImageView downloadApkButton;
    public TextView sorryText;
    public TextView rateThisText;
    public App app;
    public RelativeLayout bannerLayout;
    public LinearLayout bannerContainer;
    /**
     * Filled by loadPreferences. When a key is absent the default is the key name itself, so the
     * screen would show, for example, "txtratingcontent" literally.
     */
    public String ratingContent;
    public String afterRatingContent;
    public String apkLink;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen is not finished here. Main4Activity is
        // started on top of it and ExitNavigator.handleBack runs afterwards.
        startActivity(new Intent(Main6Activity.this, Main4Activity.class));
        ExitNavigator.handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main6);
        app = (App) getApplicationContext();
        bannerLayout = findViewById(R.id.myBanner);
        bannerContainer = findViewById(R.id.banner_container);

        // Must run before the two setText calls below and before any tap, because the texts and
        // the download listener read the fields it fills.
        loadPreferences();

        AudienceNetworkAds.initialize(this);


        startRatingView = findViewById(R.id.startrating);
        downloadApkButton = findViewById(R.id.btndownloadapk);
        sorryText = findViewById(R.id.textsorry);
        rateThisText = findViewById(R.id.textratethis);
        pleaseRateUsFirstView = findViewById(R.id.pleaserateusfirst);


        pleaseRateUsFirstView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast = Toast.makeText(Main6Activity.this, "Error, Please Rate us first!", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }
        });


        startRatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market: scheme needs an installed store app. If no activity handles it,
                    // ActivityNotFoundException is caught and the same package id is opened as a
                    // web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }


                // Reveal the download button once the user has gone to rate the app
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                // Runs on the main thread 2000 ms after the tap, whatever happened
                                // on the store page. Each tap posts its own run, and every run
                                // sets the same three visibilities.
                                downloadApkButton.setVisibility(View.VISIBLE);

                                sorryText.setVisibility(View.VISIBLE);
                                pleaseRateUsFirstView.setVisibility(View.INVISIBLE);


                            }
                        }, 2000);
            }
        });

        downloadApkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The link comes from the "linkapk" preference, which SplashScreen writes along
                // with every other config key.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkLink)));

            }
        });


        rateThisText.setText(ratingContent);
        sorryText.setText(afterRatingContent);


        app.attachAdMobBanner(bannerLayout);
        app.attachFacebookBanner(bannerContainer);


    }


    /**
     * Reads the default shared preferences that SplashScreen fills from its fetched config. Each
     * getString falls back to its own key name, so none of the three fields ends up null.
     */
    public void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        ratingContent = prefs.getString("txtratingcontent", "txtratingcontent");
        afterRatingContent = prefs.getString("txtafterratingcontent", "txtafterratingcontent");
        apkLink = prefs.getString("linkapk", "linkapk");


    }


}
