/*
 * Stores the Amazon APS banner slot, interstitial slot and phone flag in static fields, then
 * registers the app ID with APS, adds the content URL as a custom attribute and switches APS test
 * mode. Tests show footer and interstitial loads reading these fields.
 */
package com.jalvovio.android.admobmediation.lib;

import android.content.Context;

import com.amazon.device.ads.AdRegistration;

/**
 * Starts Amazon APS and keeps the slots that the footer and interstitial loaders read.
 */
public class MLAmazonAPSManager {
    /**
     * Static and overwritten by each Initialize call, so every loader sees the latest values;
     * tests reset the slots to null so that one case cannot leak into the next.
     */
    public static String bannerSlot;
    public static String interstitialSlot;
    public static boolean isPhone;

    public static void Initialize(final Context context,
                                  final String appID,
                                  final String bannerSlot,
                                  final String interstitialSlot,
                                  final boolean isPhone,
                                  final String contentURL,
                                  final boolean isTestMode) {
        MLAmazonAPSManager.bannerSlot = bannerSlot;
        MLAmazonAPSManager.interstitialSlot = interstitialSlot;
        MLAmazonAPSManager.isPhone = isPhone;

        AdRegistration.getInstance(appID, context);
        AdRegistration.addCustomAttribute("content_url", contentURL);
        AdRegistration.enableTesting(isTestMode);
    }
}
