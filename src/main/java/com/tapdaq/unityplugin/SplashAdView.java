/*
 * Full-screen activity opened by SplashActivity.initData that covers the screen in black, requests
 * a Vivo launch splash ad and then finishes to return to the game. It finishes when the ad is
 * dismissed without a click or when no ad is available. After a click, it finishes on the next
 * resume, or straight away if the activity was not paused within 200 ms. clicked and paused carry
 * that state between the ad listener and the lifecycle methods.
 */
package com.tapdaq.unityplugin;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class SplashAdView extends Activity {
    public boolean clicked = false;
    public boolean paused = false;
    private static final String TAG = "SplashActivity";
    private VivoSplashAd vivoSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ImageView bgView = new ImageView(this);
        bgView.setBackgroundColor(Color.BLACK);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup contentView = ((ViewGroup)getWindow().getDecorView());
        contentView.addView(bgView,dm.widthPixels, dm.heightPixels + 60);

        fetchSplashAd();
    }

    protected void fetchSplashAd()
    {
        SplashAdParams.Builder builder = new SplashAdParams.Builder("YOUR_SPLASH_POS_ID");
        builder.setFetchTimeout(5);
        builder.setAppTitle(getResources().getString(R.string.app_name));
        builder.setAppDesc("娱乐休闲首选游戏");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12","test"));
        builder.setSplashOrientation(2);
        vivoSplashAd = new VivoSplashAd(this, mSplashAdListener, builder.build());
        vivoSplashAd.loadAd();
    }

    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            Log.d(TAG, "onADDismissed");
            next();
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.d(TAG, "onNoAD:" + adError.getErrorMsg());
            // Closes the ad object if one was created before leaving, then finishes.
            if(vivoSplashAd != null){
                vivoSplashAd.close();
            }
            toNextActivity();

        }

        @Override
        public void onADPresent() {
            Log.d(TAG, "onADPresent");
        }

        @Override
        public void onADClicked() {
            Log.d(TAG, "onADClicked");
            clicked = true;
            // The 200 ms delay gives onPause time to run if the click opened another screen; in
            // that case onResume does the finishing instead.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!paused) {
                        toNextActivity();
                    }
                }
            }, 200);
        }
    };

    private void next() {
        // A dismissal after a click is ignored here, because the delayed runnable or onResume
        // handles leaving.
        if (!clicked)
            toNextActivity();
    }

    private void toNextActivity() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(clicked) {
            toNextActivity();
        }
    }

}
