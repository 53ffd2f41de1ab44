// Stand-in for UMeng's analytics set-up. Nothing is sent anywhere; the calls are logged.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static boolean sLogEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        if (sLogEnabled) {
            Log.d("UMeng", "init device type " + deviceType);
        }
    }
}
