package com.renbevia.popfruits;

/**
 * Adds appId. While it is "none", AdPlugin skips this whole config.
 */
class AdmobConfig extends AdConfigBase {
    public String appId = "none";
}
