// Stand-in for UMeng's session statistics. Nothing is sent anywhere; the calls are logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onResume(Context context) {
        Log.d("UMeng", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("UMeng", "onPause " + context.getClass().getSimpleName());
    }
}
