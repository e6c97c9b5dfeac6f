/*
 * Loads a Vivo hot-start splash ad and lays its view over a container the caller supplies. init
 * must be called first: it stores the activity and root, builds the listener, then starts the
 * fetch. On success the ad's view is added to the root and removed again when dismissed. A
 * failure, the exposure and clicks are only logged.
 */
package com.tapdaq.unityplugin;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.hot.HotSplashAdListener;
import com.vivo.mobilead.splash.hot.HotSplashAdParams;
import com.vivo.mobilead.splash.hot.VivoHotSplashAd;

public class SplashHelper {
    private static final String TAG = "SplashHelper";
    /*
     * 广告实例
     */
    protected VivoHotSplashAd vivoSplashAd;

    /*
     * 根容器
     */
    private ViewGroup mRoot;

    protected HotSplashAdParams.Builder builder;
    protected HotSplashAdListener listener;
    private Activity activity;

    /**
     * Holds the added ad view so onADDismissed can remove it; null before a success and after
     * dismissal.
     */
    private View mSplashView;

    public void init(ViewGroup spView, Activity pActivity) {
        this.activity = pActivity;
        this.mRoot = spView;
        // The listener is built before fetchSplashAd because the fetch hands it to the new ad
        // object.
        listener = new HotSplashAdListener() {
            @Override
            public void onHotSplashSuccess(View view) {
                //处理热启动开屏广告
                if (view != null) {
                    mSplashView = view;
                    mRoot.addView(mSplashView);
                }
            }

            @Override
            public void onADDismissed() {
                //广告关闭的回调
                mRoot.removeView(mSplashView);
                mSplashView = null;
            }

            @Override
            public void onNoAD(AdError adError) {
                //加载失败的回调
                Log.i(TAG, "暂无热启动开屏广告:" + adError.toString());
            }

            @Override
            public void onADPresent() {
                //广告展示曝光回调
                Log.i(TAG, "热启动开屏广告展示曝光");
            }

            @Override
            public void onADClicked() {
                //广告点击的回调
                Log.i(TAG, "热启动开屏广告被点击");
            }
        };

        fetchSplashAd();
    }

    /**
     * Uses a fetch timeout of 10 and the app name as both title and description. The ad object is
     * not kept, so results reach this class only through the listener.
     */
    private void fetchSplashAd() {
        builder = new HotSplashAdParams.Builder();
        builder.setFetchTimeout(10);
        builder.setAppTitle(activity.getResources().getString(R.string.app_name));
        builder.setAppDesc(activity.getResources().getString(R.string.app_name));
        new VivoHotSplashAd(activity, builder.build(), listener).loadAd();
    }
}
