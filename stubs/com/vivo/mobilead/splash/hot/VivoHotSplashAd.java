package com.vivo.mobilead.splash.hot;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.hot.HotSplashAdListener;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.unified.base.AdFetch;

/**
 * Stand-in for the vivo ad SDK's hot-start splash ad: a load hands a plain ad view that reports
 * clicks to the listener, or reports no ad; the ad is dismissed when its display time ends.
 */
public class VivoHotSplashAd {
    private final Activity activity;
    private final HotSplashAdParams params;
    private final HotSplashAdListener listener;

    public VivoHotSplashAd(Activity activity, HotSplashAdParams params, HotSplashAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdFetch.load(activity, new AdFetch.Answer() {
            public void ready() {
                listener.onHotSplashSuccess(VivoSplashAd.adView(activity, params.appTitle, v -> listener.onADClicked()));
                listener.onADPresent();
                AdFetch.after(VivoSplashAd.DISPLAY_MS, listener::onADDismissed);
            }

            public void failed(int code, String msg) {
                listener.onNoAD(new AdError(code, msg));
            }
        });
    }
}
