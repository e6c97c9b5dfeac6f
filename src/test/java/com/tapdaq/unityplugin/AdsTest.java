/*
 * Drives the plug-in's static entry points on SplashActivity under Robolectric and checks what the
 * callbacks receive and which views and dialogs appear. Ad loads answer on the main looper 100 ms
 * after AdFetch.load, so each test moves the paused clock with idle and asserts only once the
 * answer is due. One OppoAdCallback records every event as a string, so whole event sequences are
 * compared at once.
 */
package com.tapdaq.unityplugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdFetch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Splash ad, rewarded video, banner, interstitial, float icon and hot splash. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Filled in call order by the callback below; numeric arguments are appended as text, so
     * onAdSuccess(1) becomes "success 1".
     */
    private final List<String> events = new ArrayList<>();
    private final OppoAdCallback callback = new OppoAdCallback() {
        public void onAdSuccess(int code) { events.add("success " + code); }
        public void onAdFailed(int code, String msg) { events.add("failed " + code); }
        public void onAdClick(long code) { events.add("click " + code); }
        public void onVideoPlayStart() { events.add("start"); }
        public void onReward() { events.add("reward"); }
        public void onVideoPlayClose(long code) { events.add("close " + code); }
        public void onVideoPlayError(String msg) { events.add("error " + msg); }
    };
    private SplashActivity activity;

    @Before
    public void launch() throws Exception {
        // As in a new process: no video is cached from an earlier test.
        Field ready = SplashActivity.class.getDeclaredField("isReady");
        // The field is read and written through reflection; the null target on the next line works
        // only because isReady is static.
        ready.setAccessible(true);
        ready.setBoolean(null, false);
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Advances the main looper's clock by ms and runs each task due by then, which is how load
     * answers and the 3000 ms display timers fire.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * AdFetch checks the network when its answer runs, not when load is called, so loads started
     * earlier but not yet answered fail too.
     */
    private static void offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static ViewGroup decor(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * Keeps only the vertical bits of the child's gravity: TOP | CENTER_HORIZONTAL gives TOP.
     */
    private static int edge(int child) {
        return ((FrameLayout.LayoutParams) SplashActivity.player.getChildAt(child).getLayoutParams()).gravity
                & Gravity.VERTICAL_GRAVITY_MASK;
    }

    @Test
    public void rewardedVideoPreloadsPlaysWithRewardAndReloadsAfterClose() {
        SplashActivity.initOppoMethod(callback);
        idle(1000);
        assertEquals(Arrays.asList("success 1"), events);
        assertTrue(SplashActivity.IsRewardedVideoReady());
        SplashActivity.ShowRewardedVideo();
        // Six seconds cover the whole play; the video is no longer ready after close and is ready
        // again within the next three seconds.
        idle(6000);
        assertEquals(Arrays.asList("success 1", "start", "reward", "close 1"), events);
        assertFalse(SplashActivity.IsRewardedVideoReady());
        idle(3000);
        assertTrue(SplashActivity.IsRewardedVideoReady());
    }

    @Test
    public void showDoesNothingUncachedAndLoadWithTrueShowsTheCachedVideoAtOnce() {
        SplashActivity.initOppoMethod(callback);
        SplashActivity.ShowRewardedVideo();
        idle(1000);
        SplashActivity.LoadRewardedVideo(true);
        // Zero time passes, so the start event must come from the cached video and not from a new
        // 100 ms fetch.
        idle(0);
        assertEquals(Arrays.asList("success 1", "start"), events);
    }

    @Test
    public void clickReachesUnityAndCloseWithoutRewardIsAnError() {
        SplashActivity.initOppoMethod(callback);
        idle(1000);
        SplashActivity.ShowRewardedVideo();
        idle(1000);
        // The ad service reports a click on the playing video, then a close before its end.
        activity.onAdClick();
        activity.onAdClose();
        // The click reaches Unity as onAdClick(1); the early close gives onVideoPlayError("1")
        // with no reward and no close event.
        assertEquals(Arrays.asList("success 1", "start", "click 1", "error 1"), events);
    }

    @Test
    public void splashAdFinishesWhenDismissedOrWhenThereIsNoAd() {
        SplashAdView shown = Robolectric.buildActivity(SplashAdView.class).setup().get();
        idle(1000);
        // The splash ad view is added to the decor view as its third child, the one the next test
        // clicks.
        assertEquals(3, decor(shown).getChildCount());
        assertFalse(shown.isFinishing());
        // The ad appeared 100 ms in, so its 3000 ms display time ends inside these three seconds,
        // and dismissing it finishes the activity.
        idle(3000);
        assertTrue(shown.isFinishing());

        offline();
        SplashAdView none = Robolectric.buildActivity(SplashAdView.class).setup().get();
        idle(1000);
        assertTrue(none.isFinishing());
    }

    @Test
    public void clickedSplashAdFinishesAfter200msOrOnResumeWhenPaused() {
        SplashAdView clicked = Robolectric.buildActivity(SplashAdView.class).setup().get();
        idle(1000);
        decor(clicked).getChildAt(2).performClick();
        idle(200);
        assertTrue(clicked.isFinishing());

        ActivityController<SplashAdView> paused = Robolectric.buildActivity(SplashAdView.class).setup();
        idle(1000);
        decor(paused.get()).getChildAt(2).performClick();
        // Paused before the 200 ms pass, the activity does not finish until it resumes.
        paused.pause();
        idle(200);
        assertFalse(paused.get().isFinishing());
        paused.resume();
        assertTrue(paused.get().isFinishing());
    }

    @Test
    public void bannerShowsAtTheEdgePosNamesAndHides() {
        SplashActivity.LoadBanner(0);
        idle(1000);
        assertEquals(Gravity.TOP, edge(1));
        SplashActivity.LoadBanner(1);
        idle(1000);
        assertEquals(2, SplashActivity.player.getChildCount());
        assertEquals(Gravity.BOTTOM, edge(1));
        SplashActivity.HideBanner();
        // HideBanner right after LoadBanner destroys the ad before its answer, so nothing is added
        // when the answer runs.
        SplashActivity.LoadBanner(0);
        SplashActivity.HideBanner();
        idle(1000);
        assertEquals(1, SplashActivity.player.getChildCount());
    }

    @Test
    public void interstitialIsShownOnceLoaded() {
        int shown = ShadowDialog.getShownDialogs().size();
        SplashActivity.ShowinserAd();
        idle(1000);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void floatIconShowsOverTheActivityAndHides() {
        SplashActivity.LoadIcon();
        idle(1000);
        assertEquals(2, decor(activity).getChildCount());
        SplashActivity.HideIcon();
        idle(0);
        assertEquals(1, decor(activity).getChildCount());
    }

    @Test
    public void hotSplashViewIsAddedToTheContainerAndRemovedWhenDismissed() {
        FrameLayout container = new FrameLayout(activity);
        new SplashHelper().init(container, activity);
        // The hot splash view is in the container once the fetch answers and leaves it when the
        // 3000 ms display ends.
        idle(1000);
        assertEquals(1, container.getChildCount());
        idle(3000);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void failedLoadsReachUnityOrAreLoggedAndLeaveNothingOnScreen() {
        offline();
        FrameLayout container = new FrameLayout(activity);
        int dialogs = ShadowDialog.getShownDialogs().size();
        SplashActivity.initOppoMethod(callback);
        SplashActivity.LoadBanner(0);
        SplashActivity.ShowinserAd();
        SplashActivity.LoadIcon();
        new SplashHelper().init(container, activity);
        idle(1000);
        // Of the failed loads only the rewarded video reaches Unity, with AdFetch.NO_NETWORK as
        // its code; the other four are each logged once under their own tag.
        assertEquals(Arrays.asList("failed " + AdFetch.NO_NETWORK), events);
        assertFalse(SplashActivity.IsRewardedVideoReady());
        assertEquals(1, SplashActivity.player.getChildCount());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(1, decor(activity).getChildCount());
        assertEquals(0, container.getChildCount());
        for (String tag : Arrays.asList("BannerHelper", "InterstitialHelper", "IconHelper", "SplashHelper")) {
            assertEquals(tag, 1, ShadowLog.getLogsForTag(tag).size());
        }
    }
}
