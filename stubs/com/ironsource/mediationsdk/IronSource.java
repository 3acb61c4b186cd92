/* Stand-in for the ironSource SDK (an ad service, not rebuilt here): keeps the consent and the lifecycle state it is handed. */
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    public static Boolean consent;
    public static boolean paused;

    public static void setConsent(boolean isConsentGiven) {
        consent = isConsentGiven;
    }

    public static void onResume(Activity activity) {
        paused = false;
    }

    public static void onPause(Activity activity) {
        paused = true;
    }
}
