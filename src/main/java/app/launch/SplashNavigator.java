package app.launch;

import android.app.Activity;
import android.content.Intent;

import com.video.editor.splice_editor.assistant_app.MainActivity;

// Posted by the splash screen once the config is in: opens the main screen and closes the splash screen
public class SplashNavigator implements Runnable {
    private final Activity splashScreen;

    public SplashNavigator(Activity splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        splashScreen.startActivity(new Intent(splashScreen, MainActivity.class));
        splashScreen.finish();
    }
}
