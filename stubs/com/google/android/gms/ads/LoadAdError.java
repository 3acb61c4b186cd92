/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what this project calls. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }

    /** The stand-in serves every request whose ad unit id is not empty; null then. */
    static LoadAdError forAdUnit(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() ? new LoadAdError("Ad unit id is empty") : null;
    }
}
