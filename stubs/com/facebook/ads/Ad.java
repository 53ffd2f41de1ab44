// Stand-in for Facebook Audience Network: any ad, as its listeners name it.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
