// Stand-in for Tencent MTA's StatConfig. The MTA console's online parameters (custom properties)
// come from the Java properties file that the system property mta.custom.properties names.
package com.tencent.stat;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class StatConfig {
    static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    /** The file's value for key; with no file, or no such key, defaultValue. */
    public static String getCustomProperty(String key, String defaultValue) {
        String path = System.getProperty("mta.custom.properties");
        if (path == null) {
            return defaultValue;
        }
        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            return defaultValue;
        }
        return properties.getProperty(key, defaultValue);
    }
}
