package com.tapdaq.unityplugin;

/**
 * Receives the rewarded video events. Unity hands in the implementation through
 * SplashActivity.initOppoMethod; each 1 passed in means the event happened.
 */
public interface OppoAdCallback {
    void onAdSuccess(int is);

    void onAdFailed(int code, String msg);

    void onAdClick(long is);

    void onVideoPlayStart();

    void onReward();

    void onVideoPlayClose(long is);

    void onVideoPlayError(String msg);
}
