package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Part of the stand-in for the vivo ad SDK, not a class of it: the ad service's answer to a load.
 * It comes on the main looper after a short fetch; with no network there is no ad.
 */
public final class AdFetch {
    public static final int NO_NETWORK = 402;

    public interface Answer {
        void ready();

        void failed(int code, String msg);
    }

    public static void load(Context context, Answer answer) {
        final ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        after(100, () -> {
            NetworkInfo network = cm.getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                answer.ready();
            } else {
                answer.failed(NO_NETWORK, "network unavailable, no ad");
            }
        });
    }

    public static void after(long ms, Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, ms);
    }
}
