package com.renbevia.popfruits;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Stands in for the game's native side: counts the finished videos that reach it. */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    public static int videosCompleted;

    @Implementation
    protected static void videoCompletedCallBackGame() {
        videosCompleted++;
    }
}
