/*
 * Entry screen. It calls p1.d, sets three fields on the returned object and calls its a(), then
 * attaches two banners through App and wires a next button. The button shows a loading dialog,
 * opens guideone five seconds later and finishes this screen. It also joins four string fields
 * into a package name. 100 ms after creation it shows a non-cancelable update dialog when the
 * running package name differs from that name (ignoring case) or is null. The dialog's only button
 * opens that package's store page and finishes the activity.
 */
package com.video.editor.splice_editor.assistant_app;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.launch.LoadingDialog;

import androidx.appcompat.app.AppCompatActivity;

import c.d.p1;

public class MainActivity extends AppCompatActivity {
    public ImageView nextButton;
    public RelativeLayout bannerLayout;
    public LinearLayout bannerContainer;
    public App app;

    /**
     * The four parts are joined in field order into targetPackageName. Changing any part changes
     * which package name counts as expected and which store page UPDATE opens.
     */
    public String packageNamePart1 = "com.vid";
    public String packageNamePart2 = "eo.edit";
    public String packageNamePart3 = "or.splic";
    public String packageNamePart4 = "e_editor.assistant_app";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        nextButton = findViewById(R.id.btnnext1);

        LoadingDialog dialog = new LoadingDialog(this);

        // Final so that the dialog listener and the delayed check can both read it.
        final String targetPackageName = packageNamePart1 + packageNamePart2 + packageNamePart3 + packageNamePart4;

        String packageName = getPackageName();

        bannerLayout = findViewById(R.id.myBanner);
        bannerContainer = findViewById(R.id.banner_container);

        app = (App) getApplicationContext();


        p1.g pushBuilder = p1.d(this);
        pushBuilder.i = false;
        pushBuilder.j = p1.o.Notification;
        pushBuilder.g = true;
        pushBuilder.a();


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog appears at once, and the next screen opens only after 5 * 1000 = 5000
                // ms. Each tap posts its own delayed runnable.
                dialog.showDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), guideone.class);
                        startActivity(intent);
                        dialog.dismissDialog();
                        // Finishing removes this screen from the back stack. guideone's back
                        // handler starts a new MainActivity instead of returning here.
                        MainActivity.this.finish();
                    }
                }, 5 * 1000);
            }
        });

        app.attachAdMobBanner(bannerLayout);
        app.attachFacebookBanner(bannerContainer);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("New Update Available Now !");
        // Not cancelable, so back or an outside tap cannot dismiss it. With only a positive
        // button, UPDATE is the single way out.
        builder.setCancelable(false);

        builder.setPositiveButton(
                "UPDATE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        try {
                            // Same store fallback as the rating screens: the market: URI first,
                            // then the https page if no activity handles it.
                            Uri uri = Uri.parse("market://details?id=" + targetPackageName);
                            Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(gotoMarket);
                        } catch (ActivityNotFoundException anfe) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + targetPackageName);
                            Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(gotoMarket);
                        }
                        // Runs after either branch, so the activity closes whether the store app
                        // or the web page was opened.
                        MainActivity.this.finish();

                    }
                });


        AlertDialog updateAlert = builder.create();
        // Show the update prompt when running under a different package name
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        // Example: a package name that matches the target except for letter case
                        // keeps the dialog hidden, while any other value, or null, shows it.
                        // Posting with a 100 ms delay means the check runs only after onCreate has
                        // returned.
                        if (packageName != null) {
                            if (!packageName.equalsIgnoreCase(targetPackageName)) {
                                updateAlert.show();
                            }
                        } else {
                            updateAlert.show();
                        }
                    }
                }, 100);

    }

}
