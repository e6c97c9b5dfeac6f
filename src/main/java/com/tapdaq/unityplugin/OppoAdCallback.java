package com.tapdaq.unityplugin;

/**
 * Receives the rewarded video events. Unity hands in the implementation through
 * SplashActivity.initOppoMethod; each 1 passed in means the event happened.
 */
public interface OppoAdCallback {
    void onAdSuccess(int code);

    void onAdFailed(int code, String msg);

    void onAdClick(long code);

    void onVideoPlayStart();

    void onReward();

    void onVideoPlayClose(long code);

    void onVideoPlayError(String msg);
}
