package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdFetch;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK's floating icon ad: a load makes it ready, or fails; a show floats a
 * plain icon over the activity and destroy removes it. A destroyed ad no longer answers its load.
 */
public class UnifiedVivoFloatIconAd {
    private final Activity activity;
    private final UnifiedVivoFloatIconAdListener listener;
    private TextView icon;
    private boolean destroyed;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        AdFetch.load(activity, new AdFetch.Answer() {
            public void ready() {
                if (!destroyed) listener.onAdReady();
            }

            public void failed(int code, String msg) {
                if (!destroyed) listener.onAdFailed(new VivoAdError(code, msg));
            }
        });
    }

    public void showAd(Activity activity) {
        icon = new TextView(activity);
        icon.setText("icon");
        icon.setGravity(Gravity.CENTER);
        icon.setBackgroundColor(Color.rgb(0xFF, 0x8F, 0x00));
        icon.setTextColor(Color.BLACK);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(icon,
                new FrameLayout.LayoutParams(120, 120, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void destroy() {
        destroyed = true;
        if (icon != null) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
    }
}
