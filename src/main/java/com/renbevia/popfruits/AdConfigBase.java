/*
 * Ad network settings, where "none" marks an unset id and -1 an unset priority.
 */
package com.renbevia.popfruits;

class AdConfigBase {
    public int priority = -1;
    public String bannerId = "none";
    public String interstitialId = "none";
    public String videoId = "none";
}
