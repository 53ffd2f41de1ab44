/*
 * Cocos2d-x host activity that starts the ad and analytics libraries and exposes static methods
 * native game code calls to show ads. The SDKListener forwards a finished video to the native
 * videoCompletedCallBackGame.
 */
package com.renbevia.popfruits;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.renbevia.sdkagent.SDKListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    // Static instances
    private static Context mContext;
    /**
     * Implemented in the game's native library and invoked from the listener when a video ad
     * finishes.
     */
    static native void videoCompletedCallBackGame();
    /**
     * Uses mContext, so it needs onCreate to have run first.
     */
    public static void showMessage(String msg) {
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }

    private SDKListener mListener = new SDKListener() {
        @Override
        public void onVideoAdStart() {

        }

        @Override
        public void onVideoAdFinished() {
            videoCompletedCallBackGame();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        mContext = this;
        // An instance that is not the task root still sets mContext but returns before setting up
        // ads and analytics.
        if (!isTaskRoot()) {
            return;
        }
        // Must precede AdPlugin.onCreate, which passes the stored listener into SdkAgent.
        AdPlugin.setListener(mListener);
        AdPlugin.onCreate(this);
        // The result is discarded; the call only triggers the first refresh of the cached video
        // flags.
        AdPlugin.hasVideo();

        UMConfigure.setLogEnabled(true);

        UMConfigure.init(this, 1, "");

        FirebaseAnalytics.getInstance(this);
    }

    public static void showBanner(boolean isTop) {
        AdPlugin.showBanner(isTop);
    }

    public static void hideBanner() {
        AdPlugin.hideBanner();
    }

    public static void showInterstitial() {
        AdPlugin.showInterstitial();
    }

    public static boolean isReadyVideo() {
        return AdPlugin.hasVideo();
    }

    public static void showVideo() {
        AdPlugin.showVideo();
    }

    @Override
    public void onResume() {
        // AdPlugin is notified before the superclass on both resume and pause, MobclickAgent after
        // it.
        AdPlugin.onResume(this);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        AdPlugin.onPause(this);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        AdPlugin.onDestroy(this);
        super.onDestroy();
    }
}
