/*
 * Tests the splash screen's config fetch and its connectivity handling, with Start.pointAt
 * redirecting the config address before onCreate. The fetch answers off the main thread, so
 * awaitFetch waits in real time for a log count. Start.nextScreen advances the looper clock to
 * time the delayed navigation. Failed attempts are counted through "NO INTERNET" log entries and
 * retried every two seconds, and a lost connection leads to noInternetConnection.
 */
package com.video.editor.splice_editor.assistant_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import configserver.ConfigServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * pointAt must run between buildActivity and setup, because the url fields are read once
     * onCreate runs.
     */
    private SplashScreen startSplashScreen(String configUrl) throws Exception {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class);
        Start.pointAt(controller.get(), configUrl);
        return controller.setup().get();
    }

    private String unreachableUrl() throws Exception {
        // Binds a free port and closes the socket on return, so the URL names a local port with
        // nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/config.json";
        }
    }

    // Runs the main looper, without moving the clock, until the background fetch has answered
    private void awaitFetch(String tag, int count) throws InterruptedException {
        // Gives up after 250 rounds of 20 ms, about five seconds, without failing. The caller's
        // assert then reports any shortfall.
        for (int i = 0; i < 250 && ShadowLog.getLogsForTag(tag).size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void configIsStoredAndMainActivityOpensFourSecondsLater() throws Exception {
        ConfigServer server = new ConfigServer();
        SplashScreen splashScreen = startSplashScreen(server.url("config.json"));
        awaitFetch("variable", 1);
        server.stop();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Expected values are read from stubs/server/www/config.json relative to the working
        // directory, so the test must run from the project root.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/www/config.json"))));
        assertEquals(config.getString("txtratingcontent"), prefs.getString("txtratingcontent", null));
        assertEquals(config.getString("checkedpackagename"), prefs.getString("checkedpackagename", null));
        // The stored icon address must equal the server's URL for appone.png, which includes the
        // server's own address.
        assertEquals(server.url("appone.png"), prefs.getString("apponeicon", null));

        // awaitFetch left the clock unmoved, so 3.9 s and then 0.2 s bracket the four-second
        // delay: nothing opens before it, and MainActivity opens just after it.
        assertNull(Start.nextScreen(3.9));
        Intent next = Start.nextScreen(0.2);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splashScreen.isFinishing());
    }

    @Test
    public void failedFetchIsTriedAgainEveryTwoSeconds() throws Exception {
        startSplashScreen(unreachableUrl());
        awaitFetch("NO INTERNET", 1);
        // The first attempt fails and is logged without the clock moving, so exactly one entry
        // exists before any retry.
        assertEquals(1, ShadowLog.getLogsForTag("NO INTERNET").size());

        // Two seconds of clock releases exactly one retry, which fails again, and no screen opens
        // in the meantime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitFetch("NO INTERNET", 2);
        assertEquals(2, ShadowLog.getLogsForTag("NO INTERNET").size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void replyThatIsNotTheConfigIsTriedAgain() throws Exception {
        ConfigServer server = new ConfigServer();
        // A reachable server that answers with an image instead of the JSON config must count as a
        // failure and be retried like a refused connection.
        startSplashScreen(server.url("appone.png"));
        awaitFetch("NO INTERNET", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitFetch("NO INTERNET", 2);
        server.stop();
        assertEquals(2, ShadowLog.getLogsForTag("NO INTERNET").size());
    }

    @Test
    public void broadcastWithoutNetworkInfoOpensNoInternetScreen() throws Exception {
        startSplashScreen(unreachableUrl());
        // A connectivity broadcast that carries no EXTRA_NETWORK_INFO must still lead to
        // noInternetConnection within 2.1 s.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent next = Start.nextScreen(2.1);
        assertEquals(noInternetConnection.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void lostConnectionOpensNoInternetScreenWhoseButtonTriesAgain() throws Exception {
        SplashScreen splashScreen = startSplashScreen(unreachableUrl());
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo disconnected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, disconnected);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, disconnected));
        // Nothing may open by 1.9 s, and noInternetConnection must open by 2.1 s, so the switch
        // waits about two seconds.
        assertNull(Start.nextScreen(1.9));
        Intent next = Start.nextScreen(0.2);
        assertEquals(noInternetConnection.class.getName(), next.getComponent().getClassName());
        assertTrue(splashScreen.isFinishing());

        // The screen is built from the intent the splash screen sent, so it starts with the same
        // extras it would receive on a device.
        noInternetConnection screen = Robolectric.buildActivity(noInternetConnection.class, next).setup().get();
        screen.findViewById(R.id.btntryagain).performClick();
        assertEquals(SplashScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
