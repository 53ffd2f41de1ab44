/*
 * Static bridge from the game activity to SdkAgent that configures ad networks from remotely
 * delivered parameters. onCreate stores the activity, parses the ads_online_param JSON into
 * per-network config objects, creates the SdkAgent helpers, applies the ads_priority ordering,
 * pushes each present network's ids into SdkAgent and then starts the stat service. Every
 * parameter is resolved by GetOnlineParam, which prefers the StatConfig custom property and falls
 * back to the copy kept in the OnlineParam preferences. setListener must come before onCreate,
 * because onCreate hands the stored listener to SdkAgent.
 */
package com.renbevia.popfruits;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.renbevia.sdkagent.SDKListener;
import com.renbevia.sdkagent.SdkAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPlugin {
    /**
     * Read by GetOnlineParam and SaveOnlineParam to open preferences, so onCreate must set it
     * before any parameter is resolved.
     */
    static Activity mActivity = null;
    static SDKListener mListener = null;

    public static void setListener(SDKListener listener) {
        mListener = listener;
    }

    public static void onCreate(Activity aty) {
        mActivity = aty;
        StatConfig.init(mActivity);
        // Runs before SdkAgent.onCreate but needs only the preferences and StatConfig, not the
        // helpers.
        InitAdsConfig();
        SdkAgent.onCreate(mActivity, mListener);
        // Must follow SdkAgent.onCreate, because setPriority writes into the helper objects
        // created there.
        InitPriority();

        // An admob_ad block without an appId keeps the default "none" and is skipped entirely, so
        // its unit ids are not applied either.
        if (admobCfg != null && !admobCfg.appId.equalsIgnoreCase("none")) {
            SdkAgent.setAdmobConfig(admobCfg.appId, admobCfg.bannerId, admobCfg.interstitialId, admobCfg.videoId);
        }
        // No app id is needed here; setFbConfig itself skips any id left at "none".
        if (fbCfg != null) {
            SdkAgent.setFbConfig(fbCfg.bannerId, fbCfg.interstitialId, fbCfg.videoId);
        }

        // Refreshes the cached online value; the result itself is not used here
        GetOnlineParam("unity_gameId");
        if (unityCfg != null && !unityCfg.appId.equalsIgnoreCase("none")) {
            SdkAgent.setUnityAppId(unityCfg.appId);
        }

        // A failure to start the stat service is only logged, so the ad setup done above stays in
        // effect.
        try {
            StatService.startStatService(mActivity, null, "3.3.1");
            Log.d("MTA", "MTA初始化成功");
        } catch (MtaSDkException e) {
            Log.d("MTA", "MTA初始化失败" + e);
        }
    }

    /**
     * Each stays null when its block is missing from the online JSON or parsing failed before
     * reaching it.
     */
    static FbConfig fbCfg = null;
    static AdmobConfig admobCfg = null;
    static UnityConfig unityCfg = null;

    private static void InitAdsConfig() {
        // Reset first so a block absent from this parse leaves its config null rather than keeping
        // an older object.
        fbCfg = null;
        admobCfg = null;
        unityCfg = null;

        String jsObj = GetOnlineParam("ads_online_param");
        // "none" (any case) means neither the online value nor the cache holds anything, so all
        // three configs stay null.
        if (!jsObj.equalsIgnoreCase("none")) {
            try {
                JSONObject jObj = new JSONObject(jsObj);
                JSONObject item;
                // Example: {"fb_ad":{"banner":"b1"}} yields fbCfg with bannerId "b1", the other
                // two ids "none", and null admobCfg and unityCfg.
                if (jObj.has("fb_ad")) {
                    item = jObj.getJSONObject("fb_ad");
                    fbCfg = new FbConfig();
                    if (item.has("banner")) {
                        fbCfg.bannerId = item.getString("banner");
                    }
                    if (item.has("interstitial")) {
                        fbCfg.interstitialId = item.getString("interstitial");
                    }
                    if (item.has("video")) {
                        fbCfg.videoId = item.getString("video");
                    }
                }
                if (jObj.has("admob_ad")) {
                    item = jObj.getJSONObject("admob_ad");
                    admobCfg = new AdmobConfig();
                    if (item.has("appId")) {
                        admobCfg.appId = item.getString("appId");
                    }
                    if (item.has("banner")) {
                        admobCfg.bannerId = item.getString("banner");
                    }
                    if (item.has("interstitial")) {
                        admobCfg.interstitialId = item.getString("interstitial");
                    }
                    if (item.has("video")) {
                        admobCfg.videoId = item.getString("video");
                    }
                }
                if (jObj.has("unity_ad")) {
                    item = jObj.getJSONObject("unity_ad");
                    unityCfg = new UnityConfig();
                    if (item.has("appId")) {
                        unityCfg.appId = item.getString("appId");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static void InitPriority() {
        String jsObj = GetOnlineParam("ads_priority");
        if (!jsObj.equalsIgnoreCase("none")) {
            try {
                JSONObject jObj = new JSONObject(jsObj);
                // A missing key becomes -1. Example: {"admob":2,"fb":1} calls setPriority(1, 2,
                // -1), ordering admob, fb, unity.
                int fb = jObj.has("fb") ? jObj.getInt("fb") : -1;
                int admob = jObj.has("admob") ? jObj.getInt("admob") : -1;
                int unity = jObj.has("unity") ? jObj.getInt("unity") : -1;
                SdkAgent.setPriority(fb, admob, unity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes to the same OnlineParam file GetOnlineParam reads; commit writes synchronously before
     * returning.
     */
    private static void SaveOnlineParam(String key, String value) {
        SharedPreferences param = mActivity.getSharedPreferences("OnlineParam", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = param.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private static void SaveOnlineParam(String key, int value) {
        SharedPreferences param = mActivity.getSharedPreferences("OnlineParam", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = param.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Example: with "A" cached, an online "none" returns "A"; an online "B" is saved and returned.
     * Comparison ignores case, so an online value differing only in case is not saved and the
     * cached spelling is returned.
     */
    private static String GetOnlineParam(String key) {
        SharedPreferences param = mActivity.getSharedPreferences("OnlineParam", Context.MODE_PRIVATE);
        String st = param.getString(key, "none");

        String online = StatConfig.getCustomProperty(key, "none");
        if (!online.equalsIgnoreCase("none") && !online.equalsIgnoreCase(st)) {
            SaveOnlineParam(key, online);
            st = online;
        }

        return st;
    }

    public static boolean hasBanner() {
        return SdkAgent.hasBanner();
    }

    public static void showBanner(boolean isTop) {
        SdkAgent.showBanner(isTop);
    }

    public static void hideBanner() {
        SdkAgent.hideBanner();
    }

    public static void showInterstitial() {
        SdkAgent.showInterstitial();
    }

    public static boolean hasVideo() {
        return SdkAgent.hasVideo();
    }

    public static void showVideo() {
        // The guard uses SdkAgent's cached availability, so a request is dropped whenever the last
        // refresh found no video.
        if (!hasVideo()) {
            return;
        }
        SdkAgent.showVideo();
    }

    public static void onResume(Activity aty) {
        SdkAgent.onResume(aty);
    }

    public static void onPause(Activity aty) {
        SdkAgent.onPause(aty);
    }

    public static void onDestroy(Activity aty) {
        SdkAgent.onDestroy(aty);
    }

}
