/* Stand-in for the Amazon APS SDK (an ad service, not rebuilt here): keeps what its start is handed. */
package com.amazon.device.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdRegistration {
    public static String appKey;
    public static boolean testing;
    public static final Map<String, Object> customAttributes = new HashMap<>();

    public static void getInstance(String appKey, Context context) {
        AdRegistration.appKey = appKey;
    }

    public static void addCustomAttribute(String name, Object value) {
        customAttributes.put(name, value);
    }

    public static void enableTesting(boolean testing) {
        AdRegistration.testing = testing;
    }
}
