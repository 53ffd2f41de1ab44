package com.renbevia.popfruits;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/** Starts the app under Robolectric as its users do, with the online parameters a test gives. */
public class TestApp {
    public static final String ALL_NETWORKS = "{\"fb_ad\":{\"banner\":\"fb-b\",\"interstitial\":\"fb-i\",\"video\":\"fb-v\"},"
            + "\"admob_ad\":{\"appId\":\"admob-app\",\"banner\":\"am-b\",\"interstitial\":\"am-i\",\"video\":\"am-v\"},"
            + "\"unity_ad\":{\"appId\":\"unity-game\"}}";

    /** Makes the MTA online parameters these key, value pairs, and no others. */
    public static void online(String... keysAndValues) throws IOException {
        Properties properties = new Properties();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            properties.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        File file = File.createTempFile("mta", ".properties");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        }
        System.setProperty("mta.custom.properties", file.getPath());
    }

    /** Created, started and resumed as the task's root; the ad loads not yet reported. */
    public static ActivityController<AppActivity> launch() {
        ShadowAppActivity.videosCompleted = 0;
        return Robolectric.buildActivity(AppActivity.class).create().start().resume();
    }

    /** Launched and visible, with every report the ads have posted delivered. */
    public static ActivityController<AppActivity> start() {
        ActivityController<AppActivity> controller = launch().visible();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static long count(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    public static boolean logged(String tag, String message) {
        return count(tag, message) > 0;
    }
}
