package com.renbevia.popfruits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The Android host's part for README's start command, left out of the test run by its name:
 * starts the app as the task's root and prints its log while the ads report their loads. The online
 * parameters come from the file that mta.custom.properties names, stubs/mta-custom.properties
 * unless another is given.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        if (System.getProperty("mta.custom.properties") == null) {
            System.setProperty("mta.custom.properties", "stubs/mta-custom.properties");
        }
        ShadowLog.stream = System.out;
        TestApp.start();
    }
}
