/*
 * Last guide step. It attaches two banners through App and asks App for an interstitial via
 * showInterstitialAd, printing and ignoring any exception. The next button shows a loading dialog;
 * 5000 ms later it opens Main4Activity, dismisses the dialog and finishes. Back starts
 * MainActivity and then calls ExitNavigator.handleBack.
 */
package com.video.editor.splice_editor.assistant_app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.launch.LoadingDialog;

import androidx.appcompat.app.AppCompatActivity;

public class guidesix extends AppCompatActivity {
    public ImageView nextButton;
    public App application;
    public RelativeLayout bannerView;
    public LinearLayout bannerContainer;
    @Override
    public void onBackPressed() {
        // Back leads to MainActivity rather than Main4Activity, unlike the rating screens.
        // super.onBackPressed is not called.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        ExitNavigator.handleBack();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidesix);
        nextButton = findViewById(R.id.btnnext1);

        LoadingDialog dialog = new LoadingDialog(this);

        bannerView = findViewById(R.id.myBanner);
        bannerContainer = findViewById(R.id.banner_container);

        application = (App)getApplicationContext();


        bannerView = findViewById(R.id.myBanner);
        bannerContainer = findViewById(R.id.banner_container);

        application = (App)getApplicationContext();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog appears at once, and Main4Activity opens only after 5 * 1000 = 5000
                // ms. Each tap posts its own runnable.
                dialog.showDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), Main4Activity.class);
                        startActivity(intent);
                        dialog.dismissDialog();
                        // Finishing removes this step, so back from Main4Activity does not return
                        // to the guide.
                        guidesix.this.finish();
                    }
                },5* 1000);
            }
        });


        application.attachAdMobBanner(bannerView);
        application.attachFacebookBanner(bannerContainer);


        // Any exception from showInterstitialAd is printed and swallowed, so the step still shows
        // with its banners attached.
        try {
            application.showInterstitialAd();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
