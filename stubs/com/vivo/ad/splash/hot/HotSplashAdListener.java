package com.vivo.ad.splash.hot;

import android.view.View;

import com.vivo.ad.model.AdError;

/** Stand-in for the vivo ad SDK's hot-start splash ad events. */
public interface HotSplashAdListener {
    void onHotSplashSuccess(View view);

    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();
}
