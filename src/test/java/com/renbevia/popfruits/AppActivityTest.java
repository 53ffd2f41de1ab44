package com.renbevia.popfruits;

import static com.renbevia.popfruits.TestApp.ALL_NETWORKS;
import static com.renbevia.popfruits.TestApp.count;
import static com.renbevia.popfruits.TestApp.idle;
import static com.renbevia.popfruits.TestApp.launch;
import static com.renbevia.popfruits.TestApp.logged;
import static com.renbevia.popfruits.TestApp.online;
import static com.renbevia.popfruits.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

/**
 * The shadow replaces the game-side video callback, so a finished video raises
 * ShadowAppActivity.videosCompleted instead of reaching native code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppActivity.class)
public class AppActivityTest {

    @Test
    public void rootStartCachesOnlineParamsAndSetsUpEveryNetwork() throws Exception {
        // Three keys are written so the test can check that each is copied as given into the
        // OnlineParam preferences.
        online("ads_online_param", ALL_NETWORKS, "ads_priority", "{\"fb\":2,\"admob\":1}", "unity_gameId", "game-7");
        // start() idles the main looper, which delivers the load reports the stubs posted; the
        // Loaded! lines below depend on that.
        Activity activity = start().get();

        SharedPreferences cache = activity.getSharedPreferences("OnlineParam", Context.MODE_PRIVATE);
        assertEquals(ALL_NETWORKS, cache.getString("ads_online_param", null));
        assertEquals("{\"fb\":2,\"admob\":1}", cache.getString("ads_priority", null));
        assertEquals("game-7", cache.getString("unity_gameId", null));
        // The MobileAds stub logs the application code it was given; the admob_ad block's appId is
        // expected here.
        assertTrue(logged("AdMob", "initialized with admob-app"));
        assertTrue(logged("AdmobHelper", "Banner Loaded!"));
        assertTrue(logged("AdmobHelper", "Interstitial Loaded!"));
        assertTrue(logged("AdmobHelper", "Video Loaded!"));
        // No fb interstitial load is logged at start; the interstitial test shows it loads only
        // when first asked.
        assertTrue(logged("FbHelper", "Banner Loaded!"));
        assertTrue(logged("FbHelper", "Video Loaded!"));
        // Unity is expected to start with the unity_ad appId from ALL_NETWORKS, unity-game, not
        // with the cached unity_gameId game-7.
        assertTrue(logged("UnityAds", "initialized with unity-game"));
        assertTrue(logged("UnityHelper", "Video Loaded!"));
        assertTrue(logged("MTA", "MTA初始化成功"));
        // The UMConfigure stub logs this only when logging was enabled before init, so this line
        // also checks that order, with device type 1.
        assertTrue(logged("UMeng", "init device type 1"));
    }

    @Test
    public void secondActivitySetsUpNothing() throws Exception {
        online("ads_online_param", ALL_NETWORKS);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // Not being the task's root is the only difference from start(), and the test expects it
        // to skip every set-up.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup();
        // Idling delivers any posted load reports, so the assertFalse checks can't pass merely
        // because reports are still queued.
        idle();

        assertFalse(logged("MTA", "MTA初始化成功"));
        assertFalse(logged("UMeng", "init device type 1"));
        assertFalse(logged("AdMob", "initialized with admob-app"));
        assertFalse(logged("FbHelper", "Banner Loaded!"));
    }

    @Test
    public void startWithoutOnlineValueUsesTheCache() throws Exception {
        online("ads_online_param", ALL_NETWORKS);
        start();
        // An empty parameter file makes getCustomProperty return its default for every key, so the
        // second start can only find ads_online_param in the preferences the first start wrote.
        online();
        start();

        // Two lines each, one per start, since logs are kept across both starts.
        assertEquals(2, count("AdMob", "initialized with admob-app"));
        assertEquals(2, count("UnityAds", "initialized with unity-game"));
        assertEquals(2, count("FbHelper", "Banner Loaded!"));
    }

    @Test
    public void adsOnlineParamRules() throws Exception {
        // "none" with nothing cached: no network is set up.
        online("ads_online_param", "none");
        start();
        assertFalse(logged("AdmobHelper", "Banner Loaded!"));
        assertFalse(logged("FbHelper", "Banner Loaded!"));

        // A block with no appId is skipped whole; fb has none to miss.
        online("ads_online_param", "{\"fb_ad\":{\"banner\":\"fb-b\"},\"admob_ad\":{\"banner\":\"am-b\"},\"unity_ad\":{}}");
        start();
        assertTrue(logged("FbHelper", "Banner Loaded!"));
        // This holds only because the "none" block logged no AdmobHelper banner either; logs from
        // every block in this test are read together.
        assertFalse(logged("AdmobHelper", "Banner Loaded!"));
        assertFalse(logged("UnityHelper", "Video Loaded!"));

        // Bad JSON half way keeps what was built before it.
        online("ads_online_param", "{\"fb_ad\":{\"video\":\"fb-v\"},\"admob_ad\":\"am\",\"unity_ad\":{\"appId\":\"u\"}}");
        start();
        assertTrue(logged("FbHelper", "Video Loaded!"));
        assertFalse(logged("UnityAds", "initialized with u"));
    }

    /**
     * Depth-first search from view through its children, returning the first view of the given
     * type in child order, or null when none is found; used to reach each SDK's banner view in the
     * decor tree.
     */
    private static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bannerShowsFirstLoadedNetworkOnceItLoadsAndHides() throws Exception {
        online("ads_online_param", ALL_NETWORKS);
        // launch() does not idle, so no banner load has been reported yet and hasBanner starts
        // false.
        View decor = launch().get().getWindow().getDecorView();
        View fb = find(decor, com.facebook.ads.AdView.class);
        View admob = find(decor, com.google.android.gms.ads.AdView.class);
        assertFalse(AdPlugin.hasBanner());

        AppActivity.showBanner(true);
        // Asked to show before any load, the fb banner stays invisible until its load report
        // arrives.
        assertEquals(View.INVISIBLE, fb.getVisibility());
        idle();
        assertTrue(AdPlugin.hasBanner());
        // Fb's banner becomes visible as fb is first in the default order; admob's, also loaded,
        // stays hidden, so only one banner shows at a time.
        assertEquals(View.VISIBLE, fb.getVisibility());
        assertEquals(View.INVISIBLE, admob.getVisibility());

        AppActivity.hideBanner();
        assertEquals(View.INVISIBLE, fb.getVisibility());
        assertEquals(View.INVISIBLE, admob.getVisibility());
    }

    @Test
    public void interstitialShowsFirstReadyNetworkAndReloadsWhenClosed() throws Exception {
        online("ads_online_param", ALL_NETWORKS);
        start();

        // fb comes first but loads its interstitial only when asked, so admob's is shown.
        AppActivity.showInterstitial();
        // The helper logs at once, but the stub posts the shown report, hence the idle before
        // checking it.
        assertTrue(logged("AdmobHelper", "Show Interstitial!"));
        assertFalse(logged("FbHelper", "Show Interstitial!"));
        idle();
        assertTrue(logged("AdMob", "interstitial am-i shown"));
        // One load at start and one after the stub's close report, which the helper answers with a
        // reload.
        assertEquals(2, count("AdmobHelper", "Interstitial Loaded!"));

        AppActivity.showInterstitial();
        // Runs only the fb show report posted just now; the reload its dismiss triggers stays
        // queued, so fb is still loading when asked again.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(logged("FacebookAds", "fb-i shown"));
        // fb's next one is still loading, so admob's is shown again.
        AppActivity.showInterstitial();
        assertEquals(2, count("AdmobHelper", "Show Interstitial!"));
        idle();
        // The first load, the reload after the dismiss, and the one that asking started.
        assertEquals(3, count("FbHelper", "Interstitial Loaded!"));
    }

    @Test
    public void finishedVideoReachesTheGame() throws Exception {
        online("ads_online_param", ALL_NETWORKS);
        start();
        // start() has delivered the video load reports, so a video is ready.
        assertTrue(AppActivity.isReadyVideo());

        AppActivity.showVideo();
        // The fb stub reports completed, then closed, and exactly one game callback is expected
        // from that pair.
        idle();

        assertTrue(logged("FacebookAds", "fb-v shown"));
        assertEquals(1, ShadowAppActivity.videosCompleted);
    }

    @Test
    public void priorityPicksTheVideoNetwork() throws Exception {
        // Unity ranks highest and fb, absent from the map, lowest, so Unity's video is expected to
        // play although every network has one ready.
        online("ads_online_param", ALL_NETWORKS, "ads_priority", "{\"unity\":3,\"admob\":1}");
        start();
        // Its result is not checked here.
        AppActivity.isReadyVideo();

        AppActivity.showVideo();
        idle();

        // The UnityAds stub reports start, then COMPLETED, on the main looper, reaching the game
        // once.
        assertTrue(logged("UnityHelper", "Show Video!"));
        assertEquals(1, ShadowAppActivity.videosCompleted);
    }

    @Test
    public void showMessageShowsAToast() throws Exception {
        // No parameters, so no ad network is set up; only the toast is checked.
        online();
        start();

        AppActivity.showMessage("Level up");

        assertEquals("Level up", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleReachesAdsAndSessions() throws Exception {
        online("ads_online_param", ALL_NETWORKS);
        // Snapshot of live threads, so a thread the activity starts can be told apart.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<AppActivity> controller = start();
        // A java.util.Timer names its thread Timer- plus a number; findFirst().get() fails the
        // test if no new one exists.
        Thread bannerTimer = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-")).findFirst().get();

        controller.pause();
        assertTrue(logged("AdMob", "banner pause"));
        assertTrue(logged("AdMob", "video pause"));
        assertTrue(logged("UMeng", "onPause AppActivity"));
        controller.resume();
        // Two each: the launch's resume and this one.
        assertEquals(2, count("AdMob", "banner resume"));
        assertEquals(2, count("AdMob", "video resume"));
        assertEquals(2, count("UMeng", "onResume AppActivity"));

        controller.pause().stop().destroy();
        assertTrue(logged("AdMob", "banner destroy"));
        assertTrue(logged("AdMob", "video destroy"));
        // Each fb stub ad logs its placement id on destroy, so all three fb ads are expected
        // destroyed.
        assertTrue(logged("FacebookAds", "banner destroy"));
        assertTrue(logged("FacebookAds", "fb-i destroy"));
        assertTrue(logged("FacebookAds", "fb-v destroy"));
        // Waits up to five seconds; a timer thread still alive after destroy fails the check
        // below.
        bannerTimer.join(5000);
        assertFalse(bannerTimer.isAlive());
    }
}
