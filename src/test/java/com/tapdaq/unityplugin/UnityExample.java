/*
 * Runs one pass through the entry points in a fixed order: the rewarded video, banner, float icon
 * and interstitial, the exit dialog, the game centre and hideSplash, printing each observed state
 * with an [unity] prefix. Waits are in whole seconds, so each load's 100 ms fetch has answered
 * before the next print.
 */
package com.tapdaq.unityplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start, not a test: does Unity's part. It launches SplashActivity under Robolectric, calls the
 * static entry points as Unity's C# does and prints what reaches the callbacks and what they answer.
 * Run it with: mvn -q test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashActivity.initOppoMethod(new OppoAdCallback() {
            public void onAdSuccess(int code) { print("cb.onAdSuccess(" + code + ")"); }
            public void onAdFailed(int code, String msg) { print("cb.onAdFailed(" + code + ", " + msg + ")"); }
            public void onAdClick(long code) { print("cb.onAdClick(" + code + ")"); }
            public void onVideoPlayStart() { print("cb.onVideoPlayStart()"); }
            public void onReward() { print("cb.onReward()"); }
            public void onVideoPlayClose(long code) { print("cb.onVideoPlayClose(" + code + ")"); }
            public void onVideoPlayError(String msg) { print("cb.onVideoPlayError(" + msg + ")"); }
        });
        // One second lets the rewarded preload answer before readiness is printed.
        idle(1);
        print("IsRewardedVideoReady: " + SplashActivity.IsRewardedVideoReady());
        SplashActivity.ShowRewardedVideo();
        idle(10);

        ViewGroup player = SplashActivity.player;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        SplashActivity.LoadBanner(0);
        SplashActivity.LoadIcon();
        SplashActivity.ShowinserAd();
        idle(1);
        // Index 1 is read in both views because index 0 holds the view each had before the ads
        // were loaded.
        print("banner in the Unity view: " + player.getChildAt(1) + "; icon: " + decor.getChildAt(1)
                + "; interstitial showing: " + ShadowDialog.getLatestDialog().isShowing());
        SplashActivity.HideBanner();
        SplashActivity.HideIcon();
        idle(0);
        print("after HideBanner and HideIcon, views: " + player.getChildCount() + " and " + decor.getChildCount());

        // Per SplashActivityTest, confirming the exit dialog hands 1 to this callback.
        SplashActivity.ExitGame(code -> print("VivoCallback.ExitGame(" + code + ") after the exit dialog's confirm"));
        idle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        SplashActivity.JumpGameCenter();
        print("JumpGameCenter: " + ShadowLog.getLogsForTag("VivoUnionSDK").get(0).msg);
        activity.hideSplash();
        idle(0);
        // Prints 0 once the loading image is gone, as in SplashActivityTest.
        print("after hideSplash, views in the Unity view: " + player.getChildCount());
    }

    /**
     * Unlike AdsTest's idle, the argument is in seconds.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void print(String line) {
        System.out.println("[unity] " + line);
    }
}
