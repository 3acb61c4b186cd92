/* Stand-in for the AppLovin SDK (an ad service, not rebuilt here): keeps the consent it is handed. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static Boolean hasUserConsent;

    public static void setHasUserConsent(boolean isConsentGiven, Context context) {
        hasUserConsent = isConsentGiven;
    }
}
