package com.vivo.mobilead.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.unified.base.AdFetch;

/**
 * Stand-in for the vivo ad SDK's splash ad: a load covers the activity with a plain ad view that
 * reports clicks, or reports no ad; the ad is dismissed when its display time, three seconds, ends.
 */
public class VivoSplashAd {
    public static final long DISPLAY_MS = 3000;
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;
    private View view;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        AdFetch.load(activity, new AdFetch.Answer() {
            public void ready() {
                view = adView(activity, params.appTitle + "\n" + params.appDesc, v -> listener.onADClicked());
                ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
                listener.onADPresent();
                AdFetch.after(DISPLAY_MS, () -> {
                    close();
                    listener.onADDismissed();
                });
            }

            public void failed(int code, String msg) {
                listener.onNoAD(new AdError(code, msg));
            }
        });
    }

    public void close() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The plain full-size ad view of the splash stand-ins. */
    public static View adView(Context context, String text, View.OnClickListener onClick) {
        TextView ad = new TextView(context);
        ad.setText("开屏广告\n" + text);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        ad.setTextColor(Color.WHITE);
        ad.setOnClickListener(onClick);
        return ad;
    }
}
