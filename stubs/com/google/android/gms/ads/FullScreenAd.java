/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what this project calls. */
package com.google.android.gms.ads;

import java.util.function.Function;

/** What the stand-in interstitial and rewarded ads share: the load, the callbacks and the show. */
public abstract class FullScreenAd {
    /** The last request that a full-screen ad was loaded with. */
    public static AdRequest lastRequest;
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected FullScreenAd(AdRequest request) {
        responseInfo = new ResponseInfo(request);
    }

    protected static <T extends FullScreenAd> void load(String adUnitId, AdRequest request, AdLoadCallback<T> callback, Function<AdRequest, T> create) {
        lastRequest = request;
        LoadAdError error = LoadAdError.forAdUnit(adUnitId);
        if (error != null) {
            callback.onAdFailedToLoad(error);
        } else {
            callback.onAdLoaded(create.apply(request));
        }
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /** Shows the ad, runs the reward step, and closes it again. */
    protected void present(Runnable reward) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (onPaidEventListener != null) {
            onPaidEventListener.onPaidEvent(new AdValue(1, 2500, "USD"));
        }
        reward.run();
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
