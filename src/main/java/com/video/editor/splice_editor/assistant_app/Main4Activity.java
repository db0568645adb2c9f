/*
 * Shows both banner ads and sends its next button to one of four offer screens, chosen from the
 * stored "offerscreen" value at the moment of the click.
 */
package com.video.editor.splice_editor.assistant_app;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// The screen after the guide: its button opens the offer screen that the config names under "offerscreen"
public class Main4Activity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);

        // The cast requires the process's Application to be App. The banner helpers also require
        // these ids to be a RelativeLayout and a LinearLayout respectively.
        App app = (App) getApplicationContext();
        app.attachAdMobBanner(findViewById(R.id.myBanner));
        app.attachFacebookBanner(findViewById(R.id.banner_container));

        findViewById(R.id.btnnext1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // offerScreen is evaluated on every tap, so a config change made while the screen
                // is open applies to the next tap.
                startActivity(new Intent(Main4Activity.this, offerScreen()));
            }
        });
    }

    public Class<?> offerScreen() {
        // Any value other than the three listed, including a missing key, opens NoRateNoOffer. For
        // example, "none" falls through to the default branch.
        switch (PreferenceManager.getDefaultSharedPreferences(this).getString("offerscreen", "")) {
            case "rate":
                return Main6Activity.class;
            case "norate":
                return NoRateActivity.class;
            case "install":
                return install_apps_verification.class;
            default:
                return NoRateNoOffer.class;
        }
    }
}
