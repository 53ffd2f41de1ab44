// Stand-in for Facebook Audience Network: the interstitial. Shown, it reports displayed, then
// dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void reportShown() {
        mAdListener.onInterstitialDisplayed(this);
        mAdListener.onInterstitialDismissed(this);
    }
}
