// Part of the Facebook Audience Network stand-in: what its interstitial and rewarded video share.
// A load succeeds for any placement and is reported later on the main thread. Showing a loaded ad
// reports what the kind of ad reports; it is then no longer loaded, and showing one that isn't
// loaded does nothing. A destroyed ad reports nothing more.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final String mPlacementId;
    L mAdListener;
    private boolean mLoaded;
    private boolean mDestroyed;

    FullScreenAd(String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(L adListener) {
        mAdListener = adListener;
    }

    /** What the ad reports once it has been shown. */
    abstract void reportShown();

    @Override
    public void loadAd() {
        later(() -> {
            mLoaded = true;
            mAdListener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        later(() -> {
            Log.d("FacebookAds", mPlacementId + " shown");
            reportShown();
        });
    }

    @Override
    public void destroy() {
        mDestroyed = true;
        mLoaded = false;
        Log.d("FacebookAds", mPlacementId + " destroy");
    }

    private void later(Runnable report) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mDestroyed && mAdListener != null) {
                report.run();
            }
        });
    }
}
