// Stand-in for Unity Ads. initialize readies a video for any game id, reported later on the main
// thread through onUnityAdsReady. show plays a ready video to the end (start, then finish
// COMPLETED); like the SDK, it then readies the next one by itself. Nothing is fetched or played.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    /** This stand-in's loads never fail, so it reports no error. */
    public enum UnityAdsError { }

    private static final String PLACEMENT = "rewardedVideo";
    private static IUnityAdsListener sListener;
    private static boolean sReady;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        Log.d("UnityAds", "initialized with " + gameId);
        sListener = listener;
        sReady = false;
        readyLater();
    }

    public static boolean isReady() {
        return sReady;
    }

    public static void show(Activity activity) {
        if (!sReady) {
            return;
        }
        sReady = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            sListener.onUnityAdsStart(PLACEMENT);
            sListener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
            readyLater();
        });
    }

    private static void readyLater() {
        new Handler(Looper.getMainLooper()).post(() -> {
            sReady = true;
            sListener.onUnityAdsReady(PLACEMENT);
        });
    }
}
