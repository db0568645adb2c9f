/*
 * Shows the second guide screen: tapping next shows a loading dialog, then five seconds later
 * opens guidethree and closes this screen. On creation it passes the two banner containers to the
 * App instance and requests an interstitial through showInterstitialAd, printing any exception.
 * Back starts MainActivity and then calls ExitNavigator.handleBack.
 */
package com.video.editor.splice_editor.assistant_app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.launch.LoadingDialog;

public class guidetwo extends AppCompatActivity {
  public RelativeLayout relativeLayout;
  public ImageView nextButton;
  public LinearLayout linearLayout;
  public App application;
  @Override
  public void onBackPressed() {
    startActivity(new Intent(this, MainActivity.class));
    ExitNavigator.handleBack();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guidetwo);

    nextButton = findViewById(R.id.btnnext1);
    final LoadingDialog loadingDialog = new LoadingDialog(guidetwo.this);

    relativeLayout = findViewById(R.id.myBanner);
    linearLayout = findViewById(R.id.banner_container);
    // The cast to App only succeeds when App is the manifest's application class; otherwise
    // ClassCastException ends onCreate.
    application = ((App)getApplicationContext());

    relativeLayout = findViewById(R.id.myBanner);
    linearLayout = findViewById(R.id.banner_container);
    application = ((App)getApplicationContext());


    // The final local dialog is shared by this listener and the delayed Runnable, which dismisses
    // it after starting the next screen.
    nextButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        loadingDialog.showDialog();
        // Move on to the next guide page after the loading dialog has been shown for a while
        new Handler().postDelayed(new Runnable()
        {
          public void run()
          {
            guidetwo.this.startActivity(new Intent(guidetwo.this.getApplicationContext(), guidethree.class));
            loadingDialog.dismissDialog();
            // finish removes this guide from the back stack, so leaving guidethree does not return
            // here.
            guidetwo.this.finish();
          }
        }, 5000L);

      }
    });

    // The RelativeLayout goes to the AdMob attach call and the LinearLayout to the Facebook one.
    application.attachAdMobBanner(relativeLayout);
    application.attachFacebookBanner(linearLayout);
    // Exceptions from the interstitial call are only printed, so setup still completes.
    try {
      application.showInterstitialAd();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
