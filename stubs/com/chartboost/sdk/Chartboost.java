/* Stand-in for the Chartboost SDK (an ad service, not rebuilt here): keeps the consent it is handed. */
package com.chartboost.sdk;

import android.content.Context;

import com.chartboost.sdk.Privacy.model.GDPR;

public class Chartboost {
    public static GDPR dataUseConsent;

    public static void addDataUseConsent(Context context, GDPR consent) {
        dataUseConsent = consent;
    }
}
