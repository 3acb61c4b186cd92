/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what this project calls. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class MobileAds {
    /** AdMob and the mediated networks whose adapters the stand-in reports as started. */
    private static final String[] ADAPTERS = {
            "com.google.android.gms.ads.MobileAds",
            "com.google.ads.mediation.applovin.AppLovinMediationAdapter",
            "com.google.ads.mediation.chartboost.ChartboostMediationAdapter",
            "com.google.ads.mediation.fyber.FyberMediationAdapter",
            "com.google.ads.mediation.inmobi.InMobiMediationAdapter",
            "com.google.ads.mediation.ironsource.IronSourceMediationAdapter",
            "com.google.ads.mediation.tapjoy.TapjoyMediationAdapter",
            "com.google.ads.mediation.unity.UnityMediationAdapter"};

    public static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> statusMap = new LinkedHashMap<>();
        for (String adapter : ADAPTERS) {
            statusMap.put(adapter, new AdapterStatus("Ready", 0));
        }
        // Calls the listener at once, before initialize returns, with every listed adapter
        // reported ready at zero latency, unlike the real SDK, which reports each adapter's actual
        // state once started.
        listener.onInitializationComplete(new InitializationStatus(statusMap));
    }

    public static VersionInfo getVersion() {
        return new VersionInfo(23, 6, 0);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
