/*
 * Loads an interstitial through the vivo ad SDK and shows it from the load's ready callback, so
 * showAd displays nothing until the ad service answers, and a failed load is only logged under
 * this class's tag.
 */
package com.tapdaq.unityplugin;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * Loads one interstitial ad per showAd call and shows it as soon as it is ready.
 */
public class InterstitialHelper {
    private static final String TAG = "InterstitialHelper";
    /*
     * 广告实例
     */
    protected UnifiedVivoInterstitialAd vivoInterstitialAd;

    private Activity activity;

    public InterstitialHelper(Activity pActivity) {
        this.activity = pActivity;
    }

    public void showAd() {
        AdParams.Builder builder = new AdParams.Builder("YOUR_INTERSTITIAL_POS_ID");
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, builder.build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                vivoInterstitialAd.showAd();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                //加载失败的回调
                Log.i(TAG, "插屏广告加载失败:" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
            }
        });
        // The field is assigned before this call because the ready callback shows the ad through
        // the field, not through a local variable.
        vivoInterstitialAd.loadAd();
    }
}
