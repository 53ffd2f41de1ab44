// Stand-in for the Google Mobile Ads SDK (AdMob): the rewarded video. A load succeeds for any unit
// id and is reported later on the main thread. Showing a loaded video reports it opened, started,
// rewarded and closed; it is then no longer loaded. A destroyed ad reports nothing more. Lifecycle
// calls are logged.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener mListener;
    private boolean mLoaded;
    private boolean mDestroyed;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        later(() -> {
            mLoaded = true;
            mListener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        later(() -> {
            mListener.onRewardedVideoAdOpened();
            mListener.onRewardedVideoStarted();
            mListener.onRewarded(new RewardItem() {
            });
            mListener.onRewardedVideoAdClosed();
        });
    }

    public void resume(Context context) {
        Log.d("AdMob", "video resume");
    }

    public void pause(Context context) {
        Log.d("AdMob", "video pause");
    }

    public void destroy(Context context) {
        mDestroyed = true;
        mLoaded = false;
        Log.d("AdMob", "video destroy");
    }

    private void later(Runnable report) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mDestroyed && mListener != null) {
                report.run();
            }
        });
    }
}
