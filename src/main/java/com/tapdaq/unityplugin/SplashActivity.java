/*
 * Runs the Unity game's main activity and gives the game static entry points for Vivo banner,
 * interstitial, floating icon and rewarded video ads, plus the platform exit prompt and forum
 * jump. onCreate covers the screen with a loading image. On API levels above 22 it shows a privacy
 * consent dialog on first run, tracked by the "fist" preference, and then requests permissions.
 * Once permissions are answered, or right away on older devices, initData opens SplashAdView. The
 * context, handler and helpers live in static fields, so onCreate must run before any static ad
 * method. Rewarded video state is shared through isReady, auto and videoCompletion, which the
 * listener callbacks update and report to OppoAdCallback.
 */
package com.tapdaq.unityplugin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends UnityPlayerActivity implements UnifiedVivoRewardVideoAdListener,
        MediaListener {
    private static final String TAG = "RewardVideoActivity";
    /**
     * Set by LoadRewardedVideo; when true, onVideoCached plays the video as soon as it is cached.
     */
    private static boolean auto;
    public static UnityPlayer player;
    private static OppoAdCallback oppoCallback;
    /**
     * Reset to false by every load request. The first of onVideoCompletion or onRewardVerify sets
     * it, so onReward fires once per video and onAdClose can tell a finished view from an early
     * close.
     */
    private static boolean videoCompletion;
    //banner
    public static  BannerHelper bannerHelper;
    //插屏
    private static InterstitialHelper interstitialHelper;
    //悬浮按钮
    private static IconHelper iconHelper;
    /**
     * True only from onVideoCached until the next playback callback (start, pause, play, error,
     * completion or reward). It gates showing and lets a load request skip reloading.
     */
    private static boolean isReady;
    //Vivo
    private static UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    /**
     * Both point at this activity so the static LoadRewardedVideo can attach them to each new ad
     * object.
     */
    public static UnifiedVivoRewardVideoAdListener vivoRewardVideoAdListener;
    public static MediaListener mediaListener;
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    SharedPreferences.Editor editor ;
    SharedPreferences prefs;
    private static VivoCallback vivoCallback;
    /**
     * Created in onCreate on the main thread; the static ad methods post through it so calls from
     * Unity touch views on the UI thread.
     */
    static Handler handler;
    public static  Context context;
    /**
     * Collects the permissions still ungranted; filled by checkAndRequestPermissions.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    private ImageView bgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Publishes this instance to the static fields first, because every static method called
        // from Unity reads context, handler or the listeners.
        context = this;
        player = mUnityPlayer;
        vivoRewardVideoAdListener = this;
        mediaListener = this;
        handler = new Handler();
        prefs = getSharedPreferences("data", MODE_PRIVATE);
        editor = prefs.edit();
        prefs = getSharedPreferences("data", MODE_PRIVATE);

        try
        {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            bgView = new ImageView(this);
            bgView.setImageResource(R.drawable.loading);
            bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Lays the cover image over the Unity view, sized to the display width and the display
            // height plus 60 pixels; it stays until hideSplash removes it.
            mUnityPlayer.addView(bgView, dm.widthPixels, dm.heightPixels + 60 );
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        //初始化数据
        if (Build.VERSION.SDK_INT > 22) {
            // The key is absent or true on first launch, or after the user declined, so the
            // consent dialog shows; otherwise permissions are checked at once. Runtime permissions
            // start at API 23, which is why older versions go straight to initData.
            if(prefs.getBoolean("fist", true))
            {

                startDialog();
            }
            else
            {
                checkAndRequestPermissions();
            }
        }
        else
        {
            initData();
        }

        // The ad helpers are built after the consent branch whatever its outcome, so they exist
        // even while the dialog is still open.
        bannerHelper = new BannerHelper();
        bannerHelper.init(mUnityPlayer,this);
        interstitialHelper = new InterstitialHelper(this);
        iconHelper = new IconHelper();
        iconHelper.init(mUnityPlayer, this);
    }


    public void hideSplash()
    {

        // Posts to the main looper so the game can call this from any thread; the image is dropped
        // afterwards.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mUnityPlayer.removeView(bgView);
                bgView = null;
            }
        });
    }

    /**
     * Keeps the callback in a static field and shows the platform exit prompt. Only a confirmed
     * exit reports code 1; cancelling does nothing. context must already be set by onCreate.
     */
    public static void ExitGame(VivoCallback cb)
    {
        vivoCallback = cb;
        VivoUnionSDK.exit((Activity)context, new VivoExitCallback() {
            @Override
            public void onExitCancel() {

            }

            @Override
            public void onExitConfirm() {
                vivoCallback.ExitGame(1);
            }

        });

    }



    /**
     * READ_PHONE_STATE is requested only below API 29. With nothing missing it calls initData
     * directly; otherwise the system dialog's answer arrives in onRequestPermissionsResult.
     */
    private void checkAndRequestPermissions()
    {
        if (Build.VERSION.SDK_INT < 29)
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
            }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (mNeedRequestPMSList.size() == 0) {
            initData();
        } else {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult");
        // initData runs whichever permissions were granted or denied, so the splash ad follows any
        // answer.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            initData();
        }
    }

    /**
     * Returns true on API 29 and later, where phone state is not requested; below that, true only
     * if READ_PHONE_STATE is granted.
     */
    private boolean hasNecessaryPMSGranted() {
        //版本判断
        if (Build.VERSION.SDK_INT >= 29) {
            return true;
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the game's callback and starts a background load with auto-show off. It must run
     * before any ad event, because the listener callbacks call oppoCallback without a null check.
     */
    public static void initOppoMethod(OppoAdCallback cb)
    {
        Log.i(TAG, "initOppoMethod");

        oppoCallback = cb;
        LoadRewardedVideo(false);
    }

    public static void JumpGameCenter()
    {
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
    }
    @Override
    protected void onDestroy() {
        destroyVideo();
       super.onDestroy();
    }

    public static void LoadIcon()
    {
        Log.i(TAG, "广告：LoadIcon");
        // The icon, interstitial and banner calls all post to the handler, so the helper work runs
        // on the UI thread rather than the caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                iconHelper.loadAd();
            }
        });

    }

    public static void HideIcon()
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                iconHelper.hideAd();
            }
        });

    }

    public static void ShowinserAd()
    {
        Log.i(TAG, "广告：ShowinserAd");
        handler.post(new Runnable() {
            @Override
            public void run() {
                interstitialHelper.showAd();
            }
        });


    }

    /**
     * pos goes unchanged to BannerHelper.loadAd; it is final so the runnable can capture it.
     */
    public static void LoadBanner(final int pos)
    {
        Log.i("", "广告：LoadBanner");
        handler.post(new Runnable() {
            @Override
            public void run() {
                bannerHelper.loadAd(pos);
            }
        });
    }

    public static void HideBanner()
    {
      handler.post(new Runnable() {
          @Override
          public void run() {
              bannerHelper.hideAd();
          }
      });
    }

    /**
     * Opens SplashAdView over this activity. It is reached from the permission result, from an
     * empty permission list, or on devices below API 23.
     */
    private void initData()
    {
        Log.i(TAG, "初始化完成.");

        Intent intent = new Intent(this, SplashAdView.class);
        this.startActivity(intent);
    }

    /**
     * Records the auto-show flag and clears videoCompletion. If a video is already cached it only
     * plays it when asked; otherwise it builds a new ad object and loads it. Example:
     * LoadRewardedVideo(true) with isReady false starts a load, then onVideoCached sees auto true
     * and calls showAd.
     */
    public static void LoadRewardedVideo(boolean show)
    {
        auto = show;
        videoCompletion = false;
        if(isReady)
        {
            if(show)
            {
                ShowRewardedVideo();
            }
            return;
        }


        AdParams.Builder builder = new AdParams.Builder("YOUR_REWARD_VIDEO_POS_ID");
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(context, builder.build(), vivoRewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
        Log.i(TAG, "请求加载视频广告.");
    }

    public static void ShowRewardedVideo()
    {

        // Does nothing unless a video is cached, so the game should check IsRewardedVideoReady or
        // wait for onAdSuccess.
        if(isReady)
        {
            vivoRewardVideoAd.showAd((Activity)context);
            Log.i(TAG, "播放视频广告.");
        }

    }

    public static boolean IsRewardedVideoReady()
    {
        return  isReady;
    }

    private void destroyVideo()
    {
        vivoRewardVideoAd = null;
    }

    private void delayLoadAd()
    {
        // Queues a fresh load with auto-show off 3000 ms later; onAdClose and onVideoError use it
        // to have the next video prepared.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                LoadRewardedVideo(false);
            }
        },3000);

    }


    private void startDialog() {
        // Builds the consent dialog and makes it non-cancelable. Declining writes true and
        // finishes the activity, so the dialog returns on the next launch. Accepting writes false
        // and goes on to the permission check.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();

        dlg.show();
        dlg.setCancelable(false);

        Window window = dlg.getWindow();
        if (window != null) {
            window.setContentView(R.layout.widget_user_dialog);
            window.setGravity(Gravity.CENTER);

            TextView content = window.findViewById(R.id.tv_sprint_content);
            TextView no = window.findViewById(R.id.tv_dialog_no);
            TextView ok = window.findViewById(R.id.tv_dialog_ok);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            String text = "    欢迎您使用该游戏，我们非常重视您的个人信息保护，我们将通过《隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所有共享有的相关权力。\n" +
                    " 1、为了您有良好的游戏体验，我们会基于具体的场景收集您个人的信息，并基于先进的技术和管理措施保证您个人的信息安全。\n" +
                    " 2、基于您的授权，我们会收集一下权限：设备信息，确定设备信息并保证您的账号安全性。网络信息，保证网络正常使用。读写外置内存器，以便保存玩家当前的游戏数据。\n点击“同意”,即表示您已同意并仔细阅读完了完整版《隐私政策》中所有的条款";
            spannableStringBuilder.append(text);


            // Tapping the span shows a toast and opens the full policy dialog; updateDrawState
            // colours it with R.color.gaoqing and removes the underline.
            ClickableSpan clickableSpan = new ClickableSpan() {    //空间的字体点击
                @Override
                public void onClick(View widget) {
                    Toast.makeText(SplashActivity.this, "《隐私政策》", Toast.LENGTH_SHORT).show();
                    privacyDialog();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.gaoqing));
                    ds.setUnderlineText(false);
                }
            };
            // 242..248 covers the last 《隐私政策》 in the text
            spannableStringBuilder.setSpan(clickableSpan, 242, 248, 0);
            //xx为要截取的文字，下标频率第一个为开始位置下标，结束位置下标，修饰符为空即可



            content.setMovementMethod(LinkMovementMethod.getInstance());

            // The text is set as SPANNABLE so the clickable span survives, and the
            // LinkMovementMethod set just before routes taps to it.
            content.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commit writes synchronously, so the choice is stored before finish closes
                    // the activity.
                    editor.putBoolean("fist", true);
                    editor.commit();
                    dlg.cancel();
                    finish();

                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing false makes later launches skip the dialog and go straight to
                    // checkAndRequestPermissions.
                    editor.putBoolean("fist", false);
                    editor.commit();
                    checkAndRequestPermissions();
                    dlg.cancel();
                }
            });
        }
    }

    /**
     * Shows the full policy layout with scrollable text; only its OK button closes it, since it is
     * not cancelable.
     */
    private void privacyDialog()
    {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();

        dlg.show();
        dlg.setCancelable(false);

        Window window = dlg.getWindow();
        if (window != null) {
            window.setContentView(R.layout.widget_priv_dialog);
            window.setGravity(Gravity.CENTER);

            TextView content = window.findViewById(R.id.tv_sprint_content);
            TextView ok = window.findViewById(R.id.tv_dialog_ok);
            content.setMovementMethod(ScrollingMovementMethod.getInstance());
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.cancel();
                }
            });
        }

    }

    @Override
    public void onAdReady() {
        Log.i(TAG, "广告加载成功");

    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.i(TAG, "广告加载失败:" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
        // Passes the SDK's error code and message on to the game's callback.
        oppoCallback.onAdFailed(vivoAdError.getCode(), vivoAdError.getMsg());
    }

    @Override
    public void onAdClick() {
        Log.i(TAG, "广告被点击");
        oppoCallback.onAdClick(1L);
    }

    @Override
    public void onAdShow() {
        Log.i(TAG, "广告展示成功");
    }

    @Override
    public void onAdClose() {
        Log.i(TAG, "广告被关闭");

        // A completed or rewarded video reports a normal close; otherwise an error "1" reports the
        // early close. In both cases a reload is queued.
        if(videoCompletion)
        {
            oppoCallback.onVideoPlayClose(1L);
        }
        else
        {
            oppoCallback.onVideoPlayError("1");
        }
        delayLoadAd();
    }

    @Override
    public void onRewardVerify() {
        isReady = false;
        // Same once-only guard as onVideoCompletion: whichever callback arrives first triggers
        // onReward, and the second only keeps the flag true.
        if(!videoCompletion)
            oppoCallback.onReward();
        videoCompletion = true;
    }

    @Override
    public void onVideoStart() {
        Log.i(TAG, "开始播放视频广告....");
        isReady = false;
        oppoCallback.onVideoPlayStart();
    }

    @Override
    public void onVideoPause() {
        Log.i(TAG, "onVideoPause....");
        isReady = false;

    }

    @Override
    public void onVideoPlay() {
        Log.i(TAG, "onVideoPlay....");
        isReady = false;

    }

    @Override
    public void onVideoError(VivoAdError vivoAdError) {
        Log.i(TAG, "视频播放错误...." + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
        isReady = false;
        oppoCallback.onVideoPlayError(vivoAdError.getCode() + "  " + vivoAdError.getMsg());
        delayLoadAd();
    }

    @Override
    public void onVideoCompletion() {
        Log.i(TAG, "视频播放完成....");
        isReady = false;
        if(!videoCompletion)
            oppoCallback.onReward();
        videoCompletion = true;
    }

    @Override
    public void onVideoCached() {
        Log.i(TAG, "视频广告缓存完成....");
        // Marks the video ready and reports success with 1 before the auto-show check, so the game
        // hears of the cached video even when it is played at once.
        isReady = true;
        oppoCallback.onAdSuccess(1);

        //直接播放
        if(auto)
        {
            vivoRewardVideoAd.showAd((Activity)context);
        }

    }
}
