/*
 * Download-only variant of the rating screen. It reads the after-rating text and the "linkapk"
 * link from default shared preferences and shows the text. Tapping the download button opens the
 * link and then finishes the activity. Banners are attached through App, and back starts
 * Main4Activity before calling ExitNavigator.handleBack.
 */
package com.video.editor.splice_editor.assistant_app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;

public class NoRateActivity extends AppCompatActivity {
    public ImageView downloadApkButton;
    public TextView sorryText;
    public App app;
    public RelativeLayout bannerLayout;
    public LinearLayout bannerContainer;
    public String afterRatingContent;
    public String apkLink;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so finishing is left to whatever follows in
        // ExitNavigator.handleBack.
        startActivity(new Intent(NoRateActivity.this, Main4Activity.class));
        ExitNavigator.handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_rate);
        app = (App) getApplicationContext();
        bannerLayout = findViewById(R.id.myBanner);
        bannerContainer = findViewById(R.id.banner_container);

        // Must stay before setText below and before any tap, since both read the fields it fills.
        loadPreferences();

        AudienceNetworkAds.initialize(this);


        downloadApkButton = findViewById(R.id.btndownloadapk);
        sorryText = findViewById(R.id.textsorry);




        downloadApkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkLink)));
                // finish follows startActivity directly, so this screen is already gone when the
                // user returns.
                NoRateActivity.this.finish();

            }
        });


        sorryText.setText(afterRatingContent);


        app.attachAdMobBanner(bannerLayout);
        app.attachFacebookBanner(bannerContainer);


    }






    /**
     * Uses the same keys and defaults as Main6Activity.loadPreferences, without the rating text. A
     * missing key yields the key name itself, never null.
     */
    public void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        afterRatingContent = prefs.getString("txtafterratingcontent", "txtafterratingcontent");
        apkLink = prefs.getString("linkapk", "linkapk");


    }

}
