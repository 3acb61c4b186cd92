/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what this project calls. */
package com.google.android.gms.ads;

import com.google.ads.mediation.admob.AdMobAdapter;

public class ResponseInfo {
    private final String mediationAdapterClassName;

    /** The custom event serves a request that carries its extras; AdMob serves the others. */
    ResponseInfo(AdRequest request) {
        mediationAdapterClassName = request.customEventExtras.isEmpty()
                ? AdMobAdapter.class.getName()
                : request.customEventExtras.keySet().iterator().next().getName();
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
