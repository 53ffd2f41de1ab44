/*
 * Shared state and no-op defaults for each ad network helper; SdkAgent orders helpers by priority
 * and picks one through the has* flags.
 */
package com.renbevia.sdkagent;

public class AdHelperBase {

    /**
     * -1 means unset; SdkAgent tries higher values first.
     */
    public int priority = -1;

    public boolean mHasBanner = false;
    public boolean mShowBanner = false;
    public boolean mBannerTop = false;
    public boolean mHasInterstitial = false;
    public boolean mHasVideo = false;


    public boolean hasBanner() {
        return mHasBanner;
    }
    public void showBanner(boolean isTop) {
    }
    public void hideBanner() {
    }

    public boolean hasInterstitial() {
        return mHasInterstitial;
    }
    public void showInterstitial() {
    }


    public boolean hasVideo() {
        return mHasVideo;
    }
    public void showVideo() {
    }


}
