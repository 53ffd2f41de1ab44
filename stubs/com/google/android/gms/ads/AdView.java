// Stand-in for the Google Mobile Ads SDK (AdMob): the banner view. A load succeeds for any unit id
// and is reported later on the main thread; a destroyed view reports nothing more. Nothing is
// fetched or drawn, so size and unit id are not kept; lifecycle calls are logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdListener mAdListener = new AdListener() {
    };
    private boolean mDestroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mDestroyed) {
                mAdListener.onAdLoaded();
            }
        });
    }

    public void resume() {
        Log.d("AdMob", "banner resume");
    }

    public void pause() {
        Log.d("AdMob", "banner pause");
    }

    public void destroy() {
        mDestroyed = true;
        Log.d("AdMob", "banner destroy");
    }
}
