package com.tapdaq.unityplugin;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Loads one banner ad per loadAd call and shows its view inside the given container.
 */
public class BannerHelper {
    private static final String TAG = "BannerHelper";
    /*
     * 广告实例
     */
    protected UnifiedVivoBannerAd vivoBannerAd;

    /*
     * 根容器
     */
    private ViewGroup mRoot;

    private Activity activity;

    private View mBannerView;

    public void init(ViewGroup spView, Activity pActivity) {
        this.activity = pActivity;
        this.mRoot = spView;
    }

    public void loadAd(final int pos) {
        // A banner already shown is replaced.
        hideAd();
        AdParams.Builder builder = new AdParams.Builder("YOUR_BANNER_POS_ID");
        vivoBannerAd = new UnifiedVivoBannerAd(activity, builder.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                // pos 0 puts the banner at the top edge of the container, any other value at the bottom.
                int gravity = (pos == 0 ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
                mBannerView = view;
                mRoot.addView(mBannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                //加载失败的回调
                Log.i(TAG, "banner广告加载失败:" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
            }
        });
        vivoBannerAd.loadAd();
    }

    public void hideAd() {
        if (vivoBannerAd != null) {
            // A banner still loading is dropped too.
            vivoBannerAd.destroy();
            vivoBannerAd = null;
        }
        mRoot.removeView(mBannerView);
        mBannerView = null;
    }
}
