/*
 * Tracks the foreground activity through lifecycle callbacks in a static field shared by the whole
 * process. This lets handleBack finish that activity from any caller that holds no reference to
 * it.
 */
package com.video.editor.splice_editor.assistant_app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Closes the screen on which back was pressed; App registers it to keep track of the resumed activity
public class ExitNavigator implements Application.ActivityLifecycleCallbacks {
    private static Activity resumedActivity;

    public static void handleBack() {
        // Nothing happens when no activity is resumed, for example between one screen pausing and
        // the next resuming.
        if (resumedActivity != null) {
            resumedActivity.finish();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The field is cleared only when the tracked activity is the one pausing, so a late pause
        // of an older screen cannot erase a newer one.
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
