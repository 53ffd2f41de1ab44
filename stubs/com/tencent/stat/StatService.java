// Stand-in for Tencent MTA's statistics service. Nothing is sent anywhere; the start only fails
// when StatConfig was not set up first.
package com.tencent.stat;

import android.content.Context;

public class StatService {
    public static void startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        if (StatConfig.sContext == null) {
            throw new MtaSDkException("StatConfig.init was not called");
        }
    }
}
