// Stand-in for Facebook Audience Network: the rewarded video. Shown, it plays to the end: it
// reports completed, then closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void reportShown() {
        mAdListener.onRewardedVideoCompleted();
        mAdListener.onRewardedVideoClosed();
    }
}
