/*
 * Offers a single retry path for a lost connection.
 */
package com.video.editor.splice_editor.assistant_app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// Shown when the splash screen loses the connection: try again opens the splash screen anew
public class noInternetConnection extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet_connection);

        findViewById(R.id.btntryagain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(noInternetConnection.this, SplashScreen.class));
                // Finishing here takes this screen off the back stack, so back from the new splash
                // screen does not return to it.
                noInternetConnection.this.finish();
            }
        });
    }
}
