package com.renbevia.sdkagent;

/**
 * Told by the ad helpers when a rewarded video starts, and when it has finished so that the game
 * can give its reward.
 */
public interface SDKListener {
    void onVideoAdStart();

    void onVideoAdFinished();
}
