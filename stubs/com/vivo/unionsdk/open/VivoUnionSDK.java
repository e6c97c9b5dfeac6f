package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

/**
 * Stand-in for vivo's game service: a plain exit-confirm dialog, and a jump to the game centre
 * that is only logged, as no game centre runs here.
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";

    public static void exit(final Activity activity, final VivoExitCallback callback) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show());
    }

    public static void jumpTo(VivoConstants.JumpType jumpType) {
        Log.i(TAG, "jumpTo " + jumpType);
    }
}
