/*
 * Static dispatcher over three ad network helpers kept in adArray. onCreate builds the helpers and
 * fills adArray in the fixed order fb, admob, unity; setPriority reorders it by descending
 * priority, and getAd returns the first helper reporting the requested ad type. Show and hide
 * requests are posted to the UI thread through mActivity, and the requested banner state is
 * remembered so bannerLoaded can replay it. onCreate must run before the show, has and setPriority
 * methods, which dereference mActivity and the helpers or adArray without null checks.
 */
package com.renbevia.sdkagent;

import android.app.Activity;

import com.renbevia.sdkagent.admob.AdmobHelper;
import com.renbevia.sdkagent.fb.FbHelper;
import com.renbevia.sdkagent.unity.UnityHelper;

import java.util.Arrays;
import java.util.Comparator;

public class SdkAgent {
    static Activity mActivity = null;
    static SDKListener mAdListener = null;

    public static void setListener(SDKListener listener) {
        mAdListener = listener;
    }

    /**
     * Calling again replaces every helper and resets adArray to the default order, discarding any
     * earlier priority ordering.
     */
    public static void onCreate(Activity activity, SDKListener listener) {
        mActivity = activity;
        mAdListener = listener;
        mAdmob = new AdmobHelper(mActivity, mAdListener);
        mUnity = new UnityHelper(mActivity, mAdListener);
        mFbAd = new FbHelper(mActivity, mAdListener);

        adArray[0] = mFbAd;
        adArray[1] = mAdmob;
        adArray[2] = mUnity;
    }

    public static void setPriority(int fb, int admob, int unity) {
        mFbAd.priority = fb;
        mAdmob.priority = admob;
        mUnity.priority = unity;
        // Higher priority comes first
        Arrays.sort(adArray, new Comparator<AdHelperBase>() {
            @Override
            public int compare(AdHelperBase lhs, AdHelperBase rhs) {
                // Equal priorities compare as 0, and Arrays.sort on objects is stable, so ties
                // keep their current order. Example: fb -1, admob -1, unity 2 sorts to unity, fb,
                // admob.
                if (lhs.priority == rhs.priority) {
                    return 0;
                } else if(lhs.priority > rhs.priority) {
                    return -1;
                }
                return 1;
            }
        });
    }

    /**
     * Linear scan of adArray in priority order; the type is matched ignoring case, and null comes
     * back when no helper has that ad type or the type is unknown.
     */
    private static AdHelperBase getAd(String type) {
        AdHelperBase bannerAd = null, interstitialAd = null, videoAd = null;
        if (type.equalsIgnoreCase(TYPE_BANNER)) {
            for (int i = 0; i < adArray.length; ++i) {
                if (adArray[i].hasBanner()) {
                    bannerAd = adArray[i];
                    break;
                }
            }
            return bannerAd;
        }

        if (type.equalsIgnoreCase(TYPE_INTERSTITIAL)) {
            for (int i = 0; i < adArray.length; ++i) {
                if (adArray[i].hasInterstitial()) {
                    interstitialAd = adArray[i];
                    break;
                }
            }
            return interstitialAd;
        }

        if (type.equalsIgnoreCase(TYPE_VIDEO)) {
            for (int i = 0; i < adArray.length; ++i) {
                if (adArray[i].hasVideo()) {
                    videoAd = adArray[i];
                    break;
                }
            }
            return videoAd;
        }

        return null;
    }

    public static void setAdmobConfig(String appId, String bannerId, String interstitialId, String videoId) {
        if (mAdmob == null)
            mAdmob = new AdmobHelper(mActivity, mAdListener);

        // Each argument equal to "none" in any case is skipped, leaving the helper's current
        // setting.
        if (!appId.equalsIgnoreCase("none"))
            mAdmob.init(appId);
        if (!bannerId.equalsIgnoreCase("none")) {
            mAdmob.setBannerUnitId(bannerId);
        }
        if (!interstitialId.equalsIgnoreCase("none")) {
            mAdmob.setInterstitialUnitId(interstitialId);
        }
        if (!videoId.equalsIgnoreCase("none")) {
            mAdmob.setVideoUnitId(videoId);
        }
    }

    public static void setFbConfig(String bannerId, String interstitialId, String videoId) {
        if (mFbAd == null)
            mFbAd = new FbHelper(mActivity, mAdListener);

        if (!bannerId.equalsIgnoreCase("none")) {
            mFbAd.setBannerUnitId(bannerId);
        }
        if (!interstitialId.equalsIgnoreCase("none")) {
            mFbAd.setInterstitialUnitId(interstitialId);
        }
        if (!videoId.equalsIgnoreCase("none")) {
            mFbAd.setVideoUnitId(videoId);
        }
    }

    public static void setUnityAppId(String appId) {
        if (mUnity == null)
            mUnity = new UnityHelper(mActivity, mAdListener);
        // Calls init unconditionally; AdPlugin filters out "none" before calling.
        mUnity.init(appId);
    }

    public static void onResume(Activity aty) {
        // Only the admob helper receives resume and pause; onDestroy also reaches the fb helper,
        // and the unity helper gets none of these.
        if (mAdmob != null) {
            mAdmob.onResume(aty);
        }
    }
    public static void onPause(Activity aty) {
        if (mAdmob != null) {
            mAdmob.onPause(aty);
        }
    }
    public static void onDestroy(Activity aty) {
        if (mAdmob != null) {
            mAdmob.onDestroy(aty);
        }
        if (mFbAd != null) {
            mFbAd.onDestroy(aty);
        }
    }

    public static void showInterstitial() {
        // The helper is chosen when the runnable executes, so it reflects availability at that
        // moment rather than at the call.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdHelperBase tempUnit = getAd(TYPE_INTERSTITIAL);
                if (tempUnit != null) {
                    tempUnit.showInterstitial();
                }
            }
        });
    }

    public static boolean hasInterstitial() {
        // Unaffected by order, since it checks all three slots.
        return (adArray[0].hasInterstitial() || adArray[1].hasInterstitial() || adArray[2].hasInterstitial());
    }

    public static void showVideo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdHelperBase tempUnit = getAd(TYPE_VIDEO);
                if (tempUnit != null) {
                    tempUnit.showVideo();
                }
            }
        });
    }
    /**
     * Written by the hasVideo runnable on the UI thread and read by whichever thread calls
     * hasVideo.
     */
    private static boolean admobVideo = false;
    private static boolean unityVideo = false;
    private static boolean fbVideo = false;
    // Refreshes the cached flags on the UI thread and returns the values from the previous refresh
    public static boolean hasVideo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdmob != null) {
                    admobVideo = mAdmob.hasVideo();
                }
                if (mUnity != null) {
                    unityVideo = mUnity.hasVideo();
                }
                if (mFbAd != null) {
                    fbVideo = mFbAd.hasVideo();
                }
            }
        });
        // When hasVideo is called on the UI thread, runOnUiThread runs the runnable immediately,
        // so these flags are current there.
        if (fbVideo || admobVideo || unityVideo) {
            return true;
        }
        return false;
    }

    public static boolean mIsShowBanner = false;
    public static boolean mIsBannerTop = false;
    public static void  showBanner(boolean isTop) {
        // Recorded before posting so bannerLoaded can replay the request with the same position.
        mIsShowBanner = true;
        mIsBannerTop = isTop;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The chosen helper is shown and every other one hidden; if none has a banner,
                // getAd returns null and all three are hidden.
                AdHelperBase tempUnit = getAd(TYPE_BANNER);
                for (AdHelperBase bs : adArray) {
                    if (bs != tempUnit) {
                        bs.hideBanner();
                    }else {
                        bs.showBanner(isTop);
                    }
                }
            }
        });
    }
    public static boolean hasBanner() {
        return (adArray[0].hasBanner() || adArray[1].hasBanner() || adArray[2].hasBanner());
    }

    public static void hideBanner() {
        mIsShowBanner = false;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (AdHelperBase bs : adArray) {
                    bs.hideBanner();
                }
            }
        });
    }

    public static void bannerLoaded() {
        // Replays only while a show is still requested, so a banner that finishes loading after
        // hideBanner stays hidden.
        if (mIsShowBanner) {
            showBanner(mIsBannerTop);
        }
    }

    /**
     * Matched case-insensitively by getAd.
     */
    public static String TYPE_BANNER = "banner";
    public static String TYPE_INTERSTITIAL = "interstitial";
    public static String TYPE_VIDEO = "video";

    /**
     * Three slots filled by onCreate; getAd, hasBanner and hasInterstitial assume none is null.
     */
    static AdHelperBase adArray[] = new AdHelperBase[3];

    static AdmobHelper mAdmob;
    static UnityHelper mUnity;
    static FbHelper mFbAd;
}
