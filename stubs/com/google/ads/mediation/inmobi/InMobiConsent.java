/* Stand-in for the InMobi mediation adapter (an ad service, not rebuilt here): keeps the consent it is handed. */
package com.google.ads.mediation.inmobi;

import org.json.JSONObject;

public class InMobiConsent {
    public static JSONObject consent;

    public static void updateGDPRConsent(JSONObject consentObject) {
        consent = consentObject;
    }
}
