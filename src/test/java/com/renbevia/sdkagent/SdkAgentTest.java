/*
 * Checks two rules of SdkAgent by starting AppActivity with chosen online parameters: the order of
 * its helper array set by ads_priority, and which rewarded-video endings reach the game. The video
 * test calls the helpers' SDK callbacks directly, bypassing the stubs, and counts arrivals through
 * ShadowAppActivity.
 */
package com.renbevia.sdkagent;

import static com.renbevia.popfruits.TestApp.ALL_NETWORKS;
import static com.renbevia.popfruits.TestApp.online;
import static com.renbevia.popfruits.TestApp.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.renbevia.popfruits.ShadowAppActivity;
import com.renbevia.sdkagent.admob.AdmobHelper;
import com.renbevia.sdkagent.fb.FbHelper;
import com.renbevia.sdkagent.unity.UnityHelper;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppActivity.class)
public class SdkAgentTest {

    /**
     * Helper classes in adArray order, so the order can be compared with assertArrayEquals.
     */
    private static Object[] order() {
        return Arrays.stream(SdkAgent.adArray).map(Object::getClass).toArray();
    }

    @Test
    public void priorityHigherFirstMissingKeyIsMinusOneTiesKeepOrder() throws Exception {
        // Unity 3 ranks before admob 1, and fb, absent, takes -1 and comes last.
        online("ads_online_param", ALL_NETWORKS, "ads_priority", "{\"unity\":3,\"admob\":1}");
        start();
        assertArrayEquals(new Object[] {UnityHelper.class, AdmobHelper.class, FbHelper.class}, order());

        online("ads_online_param", ALL_NETWORKS, "ads_priority", "{\"admob\":1}");
        start();
        // Fb and unity both take -1 and keep their default order, fb before unity.
        assertArrayEquals(new Object[] {AdmobHelper.class, FbHelper.class, UnityHelper.class}, order());

        online("ads_online_param", ALL_NETWORKS, "ads_priority", "{\"admob\":");
        start();
        // Unparsable priority JSON leaves the default order: fb, admob, unity.
        assertArrayEquals(new Object[] {FbHelper.class, AdmobHelper.class, UnityHelper.class}, order());
    }

    @Test
    public void onlyAVideoPlayedToItsRewardReachesTheGame() throws Exception {
        online("ads_online_param", ALL_NETWORKS);
        start();

        // Closed before its reward.
        SdkAgent.mAdmob.onRewardedVideoStarted();
        // Started and closed with no onRewarded between, so nothing reaches the game.
        SdkAgent.mAdmob.onRewardedVideoAdClosed();
        // Skipped, or failed while playing.
        SdkAgent.mUnity.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        SdkAgent.mUnity.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.ERROR);
        assertEquals(0, ShadowAppActivity.videosCompleted);

        SdkAgent.mAdmob.onRewardedVideoStarted();
        // The reward item is expected to go unused, as passing null must not fail.
        SdkAgent.mAdmob.onRewarded(null);
        SdkAgent.mAdmob.onRewardedVideoAdClosed();
        assertEquals(1, ShadowAppActivity.videosCompleted);

        // A reward from the video before does not carry over.
        SdkAgent.mAdmob.onRewardedVideoStarted();
        SdkAgent.mAdmob.onRewardedVideoAdClosed();
        assertEquals(1, ShadowAppActivity.videosCompleted);
    }
}
