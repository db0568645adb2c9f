/*
 * Splash screen that fetches a JSON config with Volley and copies every top-level key into default
 * shared preferences as strings. 4000 ms after a successful parse it runs a SplashNavigator. A
 * failed request, or a reply that cannot be parsed, schedules another fetch 2000 ms later for as
 * long as the activity is not finishing. While resumed it listens for connectivity broadcasts: a
 * lost connection opens noInternetConnection after 2000 ms and finishes this screen. Other
 * activities read the saved keys, such as "linkapk" and "sorrytryagain", from the same
 * preferences.
 */
package com.video.editor.splice_editor.assistant_app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import app.launch.SplashNavigator;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class SplashScreen extends AppCompatActivity {

    // Config URL, assembled from single characters
    public String urlPart01 = "h";
    public String urlPart02 = "t";
    public String urlPart03 = "t";
    public String urlPart04 = "p";
    public String urlPart05 = "s";
    public String urlPart06 = ":";
    public String urlPart07 = "/";
    public String urlPart08 = "/";
    public String urlPart09 = "c";
    public String urlPart10 = "o";
    public String urlPart11 = "n";
    public String urlPart12 = "f";
    public String urlPart13 = "i";
    public String urlPart14 = "g";
    public String urlPart15 = ".";
    public String urlPart16 = "e";
    public String urlPart17 = "x";
    public String urlPart18 = "a";
    public String urlPart19 = "m";
    public String urlPart20 = "p";
    public String urlPart21 = "l";
    public String urlPart22 = "e";
    public String urlPart23 = "/";
    public String urlPart24 = "j";
    public String urlPart25 = "s";
    public String urlPart26 = "n";
    public String urlPart27 = "r";
    public String urlPart28 = "e";
    public String urlPart29 = "f";
    public String urlPart30 = "e";
    public String urlPart31 = "r";
    public String urlPart32 = "/";
    public String urlPart33 = "s";
    public String urlPart34 = "p";
    public String urlPart35 = "l";
    public String urlPart36 = "ice";
    public String urlPart37 = ".";
    public String urlPart38 = "j";
    public String urlPart39 = "s";
    public String urlPart40 = "o";
    public String urlPart41 = "n";
    public String urlPart42 = "";
    public String urlPart43 = "";
    public String urlPart44 = "";
    public String urlPart45 = "";
    public String urlPart46 = "";
    public String urlPart47 = "";
    public String urlPart48 = "";
    public String urlPart49 = "";
    public String urlPart50 = "";
    public String urlPart51 = "";
    public String urlPart52 = "";
    /**
     * Set to the config's "1" value after a successful parse; the shown code only logs it.
     */
    public String remoteUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Starts the only fetch chain. Any later attempt comes from retryFetchLater.
        fetchRemoteConfig();
    }


    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The exception is caught so onPause always completes.
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listen for connectivity changes
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onPause, so broadcasts arrive only while the screen
        // is in the foreground.
        registerReceiver(connectivityReceiver, intentFilter);
    }



    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // The extra names the network that changed. Its type is looked up again
                    // through ConnectivityManager to get the current state. If the extra is
                    // absent, activeNetwork stays null and the no-internet path is taken.
                    NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    NetworkInfo activeNetwork = networkInfo != null ? cm.getNetworkInfo(networkInfo.getType()) : null;

                    if (activeNetwork != null && activeNetwork.isConnected()) {
                        // onConnectionRestored has an empty body, so a connected broadcast changes
                        // nothing and starts no fetch.
                        onConnectionRestored();
                    } else {
                        // No internet, open the no-connection screen
                        showNoInternetScreen();
                    }
                }
            }
        }
    };


    public void showNoInternetScreen() {
        // Posts to the main thread's looper, so the screen switch happens 2000 ms after the
        // disconnect broadcast.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        // Only the first of several disconnect broadcasts opens the screen
                        if (SplashScreen.this.isFinishing()) return;
                        Intent intent = new Intent(SplashScreen.this, noInternetConnection.class);
                        startActivity(intent);
                        SplashScreen.this.finish();
                    }
                }, 2000);

    }

    /**
     * Called for each connected broadcast. Retries after a failure come only from retryFetchLater,
     * not from here.
     */
    public void onConnectionRestored() {
    }






    /**
     * Builds a GET for the URL made by joining urlPart01 through urlPart52 in order, and queues
     * it. Volley delivers both listeners on the main thread, so the preference writes and Handler
     * posts below happen there.
     */
    public void fetchRemoteConfig(){

        // On failure the request is retried after a delay
        StringRequest request = new StringRequest(Request.Method.GET, urlPart01+urlPart02+urlPart03+urlPart04+urlPart05+urlPart06+urlPart07+
                urlPart08+urlPart09+urlPart10+urlPart11+urlPart12+urlPart13+urlPart14+urlPart15+urlPart16
                +urlPart17+urlPart18+urlPart19+urlPart20+urlPart21+urlPart22+urlPart23+urlPart24+urlPart25
                +urlPart26+urlPart27+urlPart28+urlPart29+urlPart30+urlPart31+urlPart32+urlPart33+urlPart34+urlPart35
                +urlPart36+urlPart37+urlPart38+urlPart39+urlPart40+urlPart41+urlPart42+urlPart43+urlPart44
                +urlPart45+urlPart46+urlPart47+urlPart48+urlPart49+urlPart50+urlPart51+urlPart52,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject config;
                        try {
                            // The reply must be a JSON object with a "1" key. If "1" is missing,
                            // getString throws JSONException before anything is saved, and the
                            // fetch is retried.
                            config = new JSONObject(response);
                            remoteUrl = config.getString("1");
                            Log.d("variable", remoteUrl);
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SplashScreen.this).edit();
                            // Stores each top-level key with getString, which turns numbers and
                            // booleans into their text form. For example, {"1":"a","linkapk":"b"}
                            // stores both "1" and "linkapk".
                            for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                                String key = keys.next();
                                editor.putString(key, config.getString(key));
                            }
                            // apply writes to disk in the background, but the new values are
                            // visible at once to later readers of the default preferences in this
                            // process, including the next screens.
                            editor.apply();

                            // The SplashNavigator itself is the Runnable. Nothing here cancels it
                            // if the screen closes within the 4000 ms.
                            new android.os.Handler().postDelayed(
                                    new SplashNavigator(SplashScreen.this), 4000);
                        } catch (JSONException e) {
                            Log.d("NO INTERNET", "NO INTERNET");
                            e.printStackTrace();
                            // A reply that is not the config is tried again, as a failed request is
                            retryFetchLater();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("NO INTERNET", "NO INTERNET");

                        retryFetchLater();
                    }
                }
        );
        // A new request queue is created for every attempt, including each retry.
        Volley.newRequestQueue(SplashScreen.this).add(request);
    }

    /**
     * onCreate starts one fetch and each failure schedules exactly one more, so at most one
     * attempt is pending at any time.
     */
    public void retryFetchLater() {
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        // A closed or replaced splash screen stops trying
                        if (!isFinishing()) fetchRemoteConfig();
                    }}, 2000);
    }

}
