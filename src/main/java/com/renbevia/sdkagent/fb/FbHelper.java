/*
 * Wraps the Facebook Audience Network banner, interstitial and rewarded video formats behind
 * AdHelperBase for one Activity. Each setter stores a unit ID and builds its format unless the
 * Activity is null or the ID is null or "none". Listener callbacks update has-flags that
 * hasBanner, hasInterstitial and hasVideo use to decide whether to start another load. A Timer
 * reloads the banner every 60 seconds while it is requested, and onDestroy cancels that timer and
 * destroys each ad object. Video start is reported from showVideo, and finish from the close
 * callback when the video completed.
 */
package com.renbevia.sdkagent.fb;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.renbevia.sdkagent.AdHelperBase;
import com.renbevia.sdkagent.SDKListener;
import com.renbevia.sdkagent.SdkAgent;

import java.util.Timer;
import java.util.TimerTask;

public class FbHelper extends AdHelperBase {

    private static String Tag = "FbHelper";

    private String mBannerUnitID;
    private String mInterstitialUnitID;
    private String mVideoUnitID;

    /**
     * mShowBanner records that the game wants the banner on screen and mBannerTop which edge;
     * onAdLoaded and the refresh task act on that request.
     */
    private boolean mShowBanner;
    private boolean mHasBanner;
    private boolean mBannerTop;

    private Activity mActivity;
    private SDKListener mListener;

    private AdView mBannerView;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Refresh period in seconds; the Timer takes milliseconds, so 60 becomes 60000 for both the
     * first delay and the repeat.
     */
    private int bannerUpdateTime = 60;//seconds
    /**
     * A cancelled Timer accepts no new tasks, so initBanner must not run after onDestroy.
     */
    private Timer timer = new Timer();

    private boolean mVideoFinished;

    public FbHelper(Activity act, SDKListener listener) {
        mActivity = act;
        mListener = listener;
    }

    /**
     * Cancelling the timer first stops the refresh task from calling loadAd on a destroyed banner.
     * Only the video field is cleared, so hasVideo and showVideo return early afterwards.
     */
    public void onDestroy(Activity act){
        timer.cancel();

        if (mBannerView != null) {
            mBannerView.destroy();
        }

        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }

        if(mRewardedVideoAd != null){
            mRewardedVideoAd.destroy();
            mRewardedVideoAd = null;
        }
    }

    public void setBannerUnitId(String unitId) {
        mBannerUnitID = unitId;

        initBanner();
    }

    public void setInterstitialUnitId(String unitID) {
        mInterstitialUnitID = unitID;

        initInterstitial();
    }

    public void setVideoUnitId(String unitId) {
        mVideoUnitID = unitId;

        initVideo();
    }

    /**
     * The AdView takes the unit ID and size in its constructor; it is attached to a full-screen
     * container, then loaded, then hidden until showBanner.
     */
    private void initBanner()
    {
        if (mActivity == null || mBannerUnitID == null || mBannerUnitID.equalsIgnoreCase("none")) return;

        mBannerView = new AdView(mActivity, mBannerUnitID, AdSize.BANNER_HEIGHT_50);
        mBannerView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                mHasBanner = false;

                Log.e(Tag, "Load Banner Failed: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                mHasBanner = true;

                if(mShowBanner){
                    showBanner(mBannerTop);
                }

                // notify the game that a banner is ready
                SdkAgent.bannerLoaded();

                Log.d(Tag, "Banner Loaded!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // reload the banner after a click
                mBannerView.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        setBannerPos(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout container = new RelativeLayout(mActivity);
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        container.addView(mBannerView);
        mActivity.addContentView(container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

        mBannerView.loadAd();
        mBannerView.setVisibility(View.INVISIBLE);

        //auto refresh banner.
        timer.schedule(new TimerTask(){
            @Override
            public void run() {
                if(mShowBanner){
                    mBannerView.loadAd();
                }
            }
        },bannerUpdateTime * 1000, bannerUpdateTime * 1000);
    }

    /**
     * Fresh params are built each time so an old top or bottom rule is not kept alongside the new
     * one.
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
     * Returns the cached flag; when it is false a load starts, so the result turns true only after
     * a later onAdLoaded.
     */
    @Override
    public boolean hasBanner(){
        if(!mHasBanner && mBannerView != null){
            mBannerView.loadAd();
        }
        return mHasBanner;
    }

    /**
     * Recording the request lets onAdLoaded reposition and show the banner when a pending load
     * lands.
     */
    @Override
    public void showBanner(boolean top){
        if (mBannerView == null) return;

        if(!mHasBanner){
            mBannerView.loadAd();
        }

        mShowBanner = true;

        mBannerTop = top;

        mBannerView.setVisibility(View.VISIBLE);

        setBannerPos(top ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);

        Log.d(Tag, "Show Banner!");
    }

    /**
     * Clearing mShowBanner also stops the timer task from reloading the banner.
     */
    @Override
    public void hideBanner(){
        mShowBanner = false;

        if (mBannerView == null) return;

        if (View.INVISIBLE != mBannerView.getVisibility()) {
            mBannerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the interstitial without loading it; the first load comes from hasInterstitial while
     * the flag is false.
     */
    private void initInterstitial(){
        if (mActivity == null || mInterstitialUnitID == null || mInterstitialUnitID.equalsIgnoreCase("none")) return;

        mInterstitialAd = new InterstitialAd(mActivity, mInterstitialUnitID);
        mInterstitialAd.setAdListener(new InterstitialAdListener(){
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Clearing the flag and loading again keeps a next interstitial in flight after
                // each dismissal.
                mHasInterstitial = false;
                mInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                mHasInterstitial = false;

                Log.e(Tag, "Load Interstitial Failed: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                mHasInterstitial = true;

                Log.d(Tag, "Interstitial Loaded!");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    @Override
    public boolean hasInterstitial(){
        if(!mHasInterstitial && mInterstitialAd != null){
            mInterstitialAd.loadAd();
        }

        return mHasInterstitial;
    }

    /**
     * Checks the SDK's own loaded state rather than mHasInterstitial, and starts no load when
     * nothing is ready.
     */
    @Override
    public void showInterstitial(){
        if (mInterstitialAd == null) return;

        if (mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();

            Log.d(Tag, "Show Interstitial!");
        }
    }

    /**
     * Loads once at creation; later loads come from the close callback and from hasVideo.
     */
    private void initVideo(){
        if (mActivity == null || mVideoUnitID == null || mVideoUnitID.equalsIgnoreCase("none")) return;

        mRewardedVideoAd = new RewardedVideoAd(mActivity, mVideoUnitID);
        mRewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                mHasVideo = false;
                Log.e(Tag, "Load Video Failed: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                mHasVideo = true;

                Log.d(Tag, "Video Loaded!");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Completion is the only place that marks the video finished; showVideo resets the
                // flag before each playback.
                mVideoFinished = true;
            }

            // Loads the next video, then reports finished only if completion fired: closing after
            // completion calls onVideoAdFinished, closing early calls nothing.
            @Override
            public void onRewardedVideoClosed() {
                loadRewardedVideoAd();

                if (mListener != null && mVideoFinished) {
                    mListener.onVideoAdFinished();
                }
            }
        });

        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd() {
        if (mRewardedVideoAd == null) return;

        mRewardedVideoAd.loadAd();
    }

    /**
     * Starts a load when the flag says none is ready, but answers from isAdLoaded, so the result
     * follows the SDK's state even if the flag lags.
     */
    @Override
    public boolean hasVideo(){
        if (mRewardedVideoAd == null) {
            return false;
        }

        if(!mHasVideo){
            mRewardedVideoAd.loadAd();
        }

        return mRewardedVideoAd.isAdLoaded();
    }

    /**
     * The finished flag is reset and start is reported here, before show, because this listener
     * has no start callback; nothing happens while no ad is loaded.
     */
    @Override
    public void showVideo(){
        if(mRewardedVideoAd == null){
            return;
        }

        if (mRewardedVideoAd.isAdLoaded()) {
            mVideoFinished = false;

            if (mListener != null) {
                mListener.onVideoAdStart();
            }

            mRewardedVideoAd.show();

            Log.d(Tag, "Show Video!");
        }
    }
}
