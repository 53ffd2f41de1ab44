/*
 * Wraps the Unity Ads SDK as an ad helper. init starts the SDK with this object as its listener.
 * After that, hasVideo and showVideo query and show through it, and the callbacks forward start
 * and completed-finish events to the SDKListener.
 */
package com.renbevia.sdkagent.unity;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.renbevia.sdkagent.AdHelperBase;
import com.renbevia.sdkagent.SDKListener;

public class UnityHelper extends AdHelperBase implements IUnityAdsListener {

    private Activity mActivity;
    private SDKListener mAdListener;

    private boolean mIsInit = false;

    private static String Tag = "UnityHelper";
    public UnityHelper(Activity activity, SDKListener listener){
        mActivity = activity;
        mAdListener = listener;
    }


    public void init(String id) {
        if(mActivity == null || id == null)
            return;
        // The flag is set once the activity and id are non-null, before the SDK call. hasVideo and
        // showVideo check only this flag.
        mIsInit = true;
        UnityAds.initialize(mActivity,id,this);
    }


    @Override
    public void showVideo() {
        if(!mIsInit)
            return;
        // Shows silently nothing when the SDK reports no ready ad.
        if(hasVideo()){
            UnityAds.show(mActivity);
            Log.d(Tag,"Show Video!");
        }
    }

    @Override
    public boolean hasVideo() {
        if(!mIsInit)
            return false;
        return UnityAds.isReady();
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        Log.d(Tag,"Video Loaded!");
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        // With a null listener, start and finish events are dropped.
        if(mAdListener!=null)
            mAdListener.onVideoAdStart();
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        // Only a COMPLETED play reports a finished video to the listener; skipped or failed
        // plays report nothing.
        if (finishState == UnityAds.FinishState.COMPLETED) {
            if (mAdListener != null)
                mAdListener.onVideoAdFinished();
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
        // Errors are only logged; the listener is not told.
        Log.e(Tag,"Load Video Failed: "+message);
    }
}
