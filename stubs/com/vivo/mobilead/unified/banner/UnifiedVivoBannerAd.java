/*
 * A load answers on the main looper, and once destroy has run, a pending load calls no listener
 * method; the params are ignored.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdFetch;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK's banner ad: a load hands a plain banner view to the listener, or fails, unless destroyed. */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        AdFetch.load(activity, new AdFetch.Answer() {
            public void ready() {
                if (destroyed) return;
                TextView banner = new TextView(activity);
                banner.setText("banner广告");
                banner.setGravity(Gravity.CENTER);
                banner.setBackgroundColor(Color.LTGRAY);
                banner.setMinHeight(120);
                listener.onAdReady(banner);
            }

            public void failed(int code, String msg) {
                if (!destroyed) listener.onAdFailed(new VivoAdError(code, msg));
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
