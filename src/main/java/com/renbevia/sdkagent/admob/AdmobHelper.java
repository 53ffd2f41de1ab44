/*
 * Wraps the Google Mobile Ads banner, interstitial and rewarded video formats behind the
 * AdHelperBase interface for one Activity. Each format is built and starts its first load when its
 * setter receives a unit ID, unless the Activity is null or the ID is null or "none". Load results
 * come back through listener callbacks that set the shared has-flags, which the has and show
 * methods read to decide whether to start another load. The host forwards its resume, pause and
 * destroy events to the matching methods, and rewarded video start and finish are reported to the
 * SDKListener.
 */
package com.renbevia.sdkagent.admob;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.renbevia.sdkagent.AdHelperBase;
import com.renbevia.sdkagent.SDKListener;
import com.renbevia.sdkagent.SdkAgent;

public class AdmobHelper extends AdHelperBase implements RewardedVideoAdListener {

    private static String Tag = "AdmobHelper";

    private String mBannerUnitID;
    private String mInterstitialUnitID;
    private String mVideoUnitID;

    private Activity mActivity;
    private SDKListener mListener;

    private AdView mBannerView;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    private boolean mVideoFinished;

    /**
     * Every ad request in this class is built here, so each load carries the same test device
     * registration.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().addTestDevice("4D7E2C9295B46D9D35BF73256BFC02E3").build();
    }

    /**
     * Shared banner listener: a successful load sets the banner flag, re-applies showBanner if it
     * was called before the ad arrived, and notifies SdkAgent.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);

            // Clearing the flag makes hasBanner and showBanner start a new load on their next
            // call.
            mHasBanner = false;
            Log.e(Tag, "Banner Load Failed: " + getErrorMsg(errorCode));
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdLoaded() {
            Log.d(Tag, "Banner Loaded!");

            super.onAdLoaded();

            mHasBanner = true;

            // showBanner may have run while no ad was loaded; calling it again now shows the new
            // ad at the requested edge.
            if (mShowBanner) {
                showBanner(mBannerTop);
            }

            // notify the game that a banner is ready
            SdkAgent.bannerLoaded();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }
    };


    public AdmobHelper(Activity act, SDKListener listener) {
        mActivity = act;
        mListener = listener;
    }

    /**
     * The rewarded video and banner exist only once their setters have built them, hence the null
     * checks here and in onPause and onDestroy.
     */
    public void onResume(Activity act) {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(act);
        }
        if (mBannerView != null) {
            mBannerView.resume();
        }
    }

    public void onPause(Activity act) {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(act);
        }

        if (mBannerView != null) {
            mBannerView.pause();
        }
    }

    public void onDestroy(Activity act){
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(act);
        }

        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    public void init(String appId){
        MobileAds.initialize(mActivity, appId);
    }

    /**
     * Each call builds a new AdView and adds another container to the Activity, rather than
     * changing the unit of an existing banner.
     */
    public void setBannerUnitId(String unitID) {
        mBannerUnitID = unitID;

        initBanner();
    }

    public void setInterstitialUnitId(String unitID) {
        mInterstitialUnitID = unitID;

        initInterstitial();
    }

    public void setVideoUnitId(String unitID) {
        mVideoUnitID = unitID;

        initVideo();
    }

    /**
     * Maps the four AdRequest error constants to their names; any other code yields an empty
     * string, so the log line ends after the colon.
     */
    private String getErrorMsg(int code) {
        String errorStr = "";
        switch (code) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorStr += "ERROR_CODE_INTERNAL_ERROR";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorStr += "ERROR_CODE_INVALID_REQUEST";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorStr += "ERROR_CODE_NETWORK_ERROR";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorStr += "ERROR_CODE_NO_FILL";
                break;
        }

        return errorStr;
    }

    /**
     * The banner is placed in a full-screen RelativeLayout laid over the Activity's content, so
     * RelativeLayout rules can pin it to the top or bottom edge.
     */
    private void initBanner() {
        if (mActivity == null || mBannerUnitID == null || mBannerUnitID.equalsIgnoreCase("none")) return;


        mBannerView = new AdView(mActivity);
        mBannerView.setAdSize(AdSize.BANNER);
        mBannerView.setAdUnitId(mBannerUnitID);
        mBannerView.setFocusable(false);

        mBannerView.setAdListener(adListener);

        mBannerView.loadAd(getAdRequest());

        // Loading continues while hidden, so the banner stays off screen until showBanner makes it
        // visible.
        mBannerView.setVisibility(View.INVISIBLE);
        setBannerPos(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout container = new RelativeLayout(mActivity);
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        container.addView(mBannerView);
        mActivity.addContentView(container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
    }

    /**
     * pos is a RelativeLayout verb such as ALIGN_PARENT_TOP; fresh params are built each time so
     * the previous edge rule does not remain beside the new one.
     */
    public void setBannerPos(int pos) {
        if (mBannerView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(pos);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            mBannerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns the cached flag, not the live state: when it is false a fresh load starts, so a
     * polling caller sees true only after a later onAdLoaded.
     */
    @Override
    public boolean hasBanner(){
        if(!mHasBanner && mBannerView != null){
            mBannerView.loadAd(getAdRequest());
        }

        return mHasBanner;
    }

    /**
     * The request is stored in mShowBanner and mBannerTop so onAdLoaded can re-apply it if the ad
     * arrives later; the view is made visible even before an ad is loaded.
     */
    @Override
    public void showBanner(boolean top) {
        if (mBannerView == null) {
            return;
        }
        mShowBanner = true;
        mBannerTop = top;

        if(!mHasBanner){
            mBannerView.loadAd(getAdRequest());
        }

        mBannerView.setVisibility(View.VISIBLE);

        setBannerPos(top ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);

        Log.d(Tag, "Show Banner!");
    }

    /**
     * The show request is cleared before the null check, so a load that finishes later does not
     * reveal the banner.
     */
    @Override
    public void hideBanner() {
        mShowBanner = false;

        if (mBannerView == null) {
            return;
        }

        if (View.INVISIBLE != mBannerView.getVisibility()) {
            mBannerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The listener set below reloads after each close, keeping a next interstitial in flight.
     */
    private void initInterstitial() {
        if (mActivity == null || mInterstitialUnitID == null || mInterstitialUnitID.equalsIgnoreCase("none")) return;

        mInterstitialAd = new InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId(mInterstitialUnitID);

        mInterstitialAd.loadAd(getAdRequest());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Clearing the flag and requesting a new ad lets the following showInterstitial
                // find one ready.
                mHasInterstitial = false;
                mInterstitialAd.loadAd(getAdRequest());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                mHasInterstitial = false;

                Log.e(Tag, "Interstitial Load Failed: " + getErrorMsg(errorCode));
            }

            @Override
            public void onAdLoaded() {
                mHasInterstitial = true;

                Log.d(Tag, "Interstitial Loaded!");
            }
        });
    }

    @Override
    public boolean hasInterstitial(){
        if(!mHasInterstitial && mInterstitialAd != null){
            mInterstitialAd.loadAd(getAdRequest());
        }

        return mHasInterstitial;
    }

    @Override
    public void showInterstitial() {
        if (mInterstitialAd == null) return;

        if(!mHasInterstitial){
            mInterstitialAd.loadAd(getAdRequest());
        }

        mInterstitialAd.show();

        Log.d(Tag, "Show Interstitial!");
    }

    /**
     * The rewarded video object comes from MobileAds for this Activity, and this class is its
     * listener, so the callbacks below receive its events.
     */
    private void initVideo() {
        if (mActivity == null || mVideoUnitID == null || mVideoUnitID.equalsIgnoreCase("none")) return;

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd() {
        if (mRewardedVideoAd == null) return;

        mRewardedVideoAd.loadAd(mVideoUnitID, getAdRequest());
    }

    /**
     * Unlike hasBanner and hasInterstitial, this asks the ad object directly and never starts a
     * load.
     */
    @Override
    public boolean hasVideo(){
        if (mRewardedVideoAd == null) {
            return false;
        }

        return mRewardedVideoAd.isLoaded();
    }

    /**
     * Shows only when the ad reports loaded and otherwise does nothing; new video loads are
     * started only by initVideo and onRewardedVideoAdClosed.
     */
    @Override
    public void showVideo() {
        if (mRewardedVideoAd == null) return;

        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
            Log.d(Tag, "Show Video!");
        }
    }

@Override
    public void onRewardedVideoAdOpened() {

    }

    /**
     * Resetting the flag at each playback keeps a reward from an earlier video from counting for
     * this one.
     */
    @Override
    public void onRewardedVideoStarted()
    {
        mVideoFinished = false;

        if (mListener != null) {
            mListener.onVideoAdStart();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Only the reward callback marks the video as finished; closing without it leaves the flag
     * false.
     */
    @Override
    public void onRewarded(RewardItem item) {
        mVideoFinished = true;
    }

    /**
     * Requests the next video first, then reports finished only if onRewarded fired during this
     * playback: closing after a reward calls onVideoAdFinished, closing early calls nothing.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();

        if (mListener != null && mVideoFinished) {
            mListener.onVideoAdFinished();
        }
    }

    /**
     * mHasVideo is set here, but hasVideo answers from isLoaded instead.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        mHasVideo = false;
        Log.e(Tag, "Video Load Failed: " + getErrorMsg(errorCode));
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        mHasVideo = true;
        Log.d(Tag, "Video Loaded!");
    }}
