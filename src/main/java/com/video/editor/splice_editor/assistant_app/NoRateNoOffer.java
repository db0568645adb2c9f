/*
 * Shows a "try again" message read from the "sorrytryagain" preference and a button whose only
 * action is to finish the activity. Banners are attached through App. Back starts Main4Activity
 * and then calls ExitNavigator.handleBack.
 */
package com.video.editor.splice_editor.assistant_app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;

public class NoRateNoOffer extends AppCompatActivity {
    public ImageView tryAgainButton;
    public TextView tryAgainText;
    public App app;
    public RelativeLayout bannerLayout;
    public LinearLayout bannerContainer;
    public String tryAgainContent;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen stays open under Main4Activity unless
        // ExitNavigator.handleBack closes it.
        startActivity(new Intent(NoRateNoOffer.this, Main4Activity.class));
        ExitNavigator.handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_rate_no_offer);
        app = (App) getApplicationContext();
        bannerLayout = findViewById(R.id.myBanner);
        bannerContainer = findViewById(R.id.banner_container);

        // Fills tryAgainContent, which the setText below needs, so this call has to stay ahead of
        // it.
        loadPreferences();

        AudienceNetworkAds.initialize(this);


        tryAgainButton = findViewById(R.id.finishtryagain);
        tryAgainText = findViewById(R.id.texttryagain);

        tryAgainText.setText(tryAgainContent);

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing else is started, so the user lands on whatever activity lies below in
                // the back stack.
                NoRateNoOffer.this.finish();


            }
        });


        app.attachAdMobBanner(bannerLayout);
        app.attachFacebookBanner(bannerContainer);


    }






    /**
     * Without the key the default is the key string itself, so the text view would show
     * "sorrytryagain" literally.
     */
    public void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        tryAgainContent = prefs.getString("sorrytryagain", "sorrytryagain");



    }

}
