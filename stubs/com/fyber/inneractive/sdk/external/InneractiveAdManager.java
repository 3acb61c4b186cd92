/* Stand-in for the Fyber SDK (an ad service, not rebuilt here): keeps the consent it is handed. */
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static Boolean gdprConsent;

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }
}
