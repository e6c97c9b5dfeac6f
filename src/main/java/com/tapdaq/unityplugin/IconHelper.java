package com.tapdaq.unityplugin;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

/**
 * Loads one floating icon ad per loadAd call and shows it over the activity.
 */
public class IconHelper {
    private static final String TAG = "IconHelper";
    /*
     * 广告实例
     */
    protected UnifiedVivoFloatIconAd vivoFloatIconAd;

    private Activity activity;

    // The icon floats over the whole activity, so the container is not needed.
    public void init(ViewGroup spView, Activity pActivity) {
        this.activity = pActivity;
    }

    public void loadAd() {
        // An icon already shown is replaced.
        hideAd();
        AdParams.Builder builder = new AdParams.Builder("YOUR_FLOAT_ICON_POS_ID");
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(activity, builder.build(), new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdReady() {
                vivoFloatIconAd.showAd(activity);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                //加载失败的回调
                Log.i(TAG, "悬浮icon广告加载失败:" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
            }
        });
        vivoFloatIconAd.loadAd();
    }

    public void hideAd() {
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
            vivoFloatIconAd = null;
        }
    }
}
