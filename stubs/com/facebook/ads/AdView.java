// Stand-in for Facebook Audience Network: the banner view. A load succeeds for any placement and is
// reported later on the main thread; a destroyed view reports nothing more. Nothing is fetched or
// drawn.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener mAdListener;
    private boolean mDestroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mDestroyed && mAdListener != null) {
                mAdListener.onAdLoaded(this);
            }
        });
    }

    @Override
    public void destroy() {
        mDestroyed = true;
        Log.d("FacebookAds", "banner destroy");
    }
}
