/*
 * Drives MainActivity and the guide pages through Robolectric with the main looper paused,
 * advancing its clock by hand to time the delayed navigation. The tests cover banners and a "push"
 * log on start, a non-cancelable loading dialog followed by the next screen after five seconds, an
 * update prompt when the assembled package name differs, and back returning to MainActivity.
 */
package com.video.editor.splice_editor.assistant_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Resolves the newest started intent to a Class. If nothing was started,
     * getNextStartedActivity returns null and the call throws, so a missing navigation fails the
     * test.
     */
    private static Class<?> opened(Activity activity) throws ClassNotFoundException {
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainActivityStartsPushAndBanners() {
        // commit writes synchronously, so the ids are stored before onCreate reads them during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("admobidbanner", "admob-banner").putString("fbadbanner", "fb-banner").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("admob-banner", ((com.google.android.gms.ads.AdView) activity.bannerLayout.getChildAt(0)).getAdUnitId());
        assertEquals("fb-banner", ((com.facebook.ads.AdView) activity.bannerContainer.getChildAt(0)).getPlacementId());
        // Setup must log under the "push" tag exactly once.
        assertEquals(1, ShadowLog.getLogsForTag("push").size());
    }

    @Test
    public void nextShowsTheLoadingDialogThenOpensGuideOneAfterFiveSeconds() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.nextButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());

        // The 4900 ms and 100 ms steps bracket the five-second delay: nothing may open at 4.9 s,
        // and guideone must have opened by 5.0 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(guideone.class, opened(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updatePromptShowsOnlyWhenThePackageDiffers() {
        MainActivity same = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the unchanged package parts, no alert appears even after 100 ms of posted work has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Changed after construction but before setup, so the field initializer's value is already
        // replaced when onCreate runs.
        controller.get().packageNamePart4 = "e_editor.other_app";
        MainActivity other = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("New Update Available Now !", shadowOf(prompt).getMessage().toString());

        // The positive button must open the store page for the assembled name rather than the
        // installed package, and must finish the activity.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + other.packageNamePart1 + other.packageNamePart2 + other.packageNamePart3
                + "e_editor.other_app", store.getDataString());
        assertTrue(other.isFinishing());
    }

    @Test
    public void eachGuidePageOpensTheNextOneAfterFiveSeconds() throws Exception {
        // Seven entries for six clicks: page i must open pages[i + 1], and the chain ends at
        // Main4Activity.
        Class<?>[] pages = {guideone.class, guidetwo.class, guidethree.class, guidefore.class, guidefive.class,
                guidesix.class, Main4Activity.class};
        for (int i = 0; i < 6; i++) {
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class)).setup().get();
            page.findViewById(R.id.btnnext1).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Exactly five seconds of looper time per page must be enough for the posted
            // navigation to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(pages[i + 1], opened(page));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void backOnAGuidePageOpensMainActivityAndClosesThePage() throws Exception {
        guidetwo page = Robolectric.buildActivity(guidetwo.class).setup().get();
        // Only guidetwo is checked. Back must start MainActivity and finish the page.
        page.onBackPressed();
        assertEquals(MainActivity.class, opened(page));
        assertTrue(page.isFinishing());
    }
}
