package com.renbevia.popfruits;

/**
 * While appId is "none", AdPlugin does not pass it to SdkAgent.
 */
class UnityConfig extends AdConfigBase {
    public String appId = "none";
}
