// Stand-in for the Google Mobile Ads SDK (AdMob): the interstitial. A load succeeds for any unit id
// and is reported later on the main thread, so a listener set right after loadAd still hears it.
// Showing a loaded ad reports it opened, then closed; it is then no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mAdListener = new AdListener() {
    };
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mLoaded = true;
            mAdListener.onAdLoaded();
        });
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.d("AdMob", "interstitial " + mAdUnitId + " shown");
            mAdListener.onAdOpened();
            mAdListener.onAdClosed();
        });
    }
}
