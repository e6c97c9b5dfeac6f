package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;

import com.vivo.mobilead.unified.base.AdFetch;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK's rewarded video: a load makes the video ready and cached, or fails;
 * a show plays it for five seconds to its completion and reward, then closes it.
 */
public class UnifiedVivoRewardVideoAd {
    private final Context context;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Context context, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        AdFetch.load(context, new AdFetch.Answer() {
            public void ready() {
                listener.onAdReady();
                mediaListener.onVideoCached();
            }

            public void failed(int code, String msg) {
                listener.onAdFailed(new VivoAdError(code, msg));
            }
        });
    }

    public void showAd(Activity activity) {
        AdFetch.after(0, () -> {
            listener.onAdShow();
            mediaListener.onVideoStart();
        });
        AdFetch.after(5000, () -> {
            mediaListener.onVideoCompletion();
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}
