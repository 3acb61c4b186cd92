/*
 * Loads and shows one full-screen interstitial at a time for a fixed ad unit and reports its
 * events to an IMLAdCallback on new threads. Load sends a request only while no ad is held,
 * optionally with Amazon APS extras. The load callback stores the ad, registers this object as its
 * full-screen callback and attaches a paid-event listener. Show hands the held ad to the activity;
 * dismissal or a failure to show clears it through ProcessCloseCallback, so the next Load fetches
 * a fresh one. Destroy clears the activity, callback and ad, and Load and Show both need the
 * activity, so neither may follow it.
 */
package com.jalvovio.android.admobmediation.lib;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.admob_adapter.APSAdMobCustomInterstitialEvent;
import com.amazon.device.ads.DTBAdUtil;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MLAdmobInterstitial extends FullScreenContentCallback {
    private static final String LOG_TAG = "MLAdmobInterstitial";
    private Activity _activity;
    private final String _adUnit;
    private IMLAdCallback _callback;
    private InterstitialAd _interstitialAd;
    /**
     * Set true when an ad arrives and false on Show, close, failed show and Destroy, so it can be
     * false while an ad is still held between Show and dismissal.
     */
    private boolean _loaded;
    private String _mediationAdapterClassName;

    public MLAdmobInterstitial(final Activity activity, final String adUnit, final IMLAdCallback callback) {
        _activity = activity;
        _adUnit = adUnit;
        _callback = callback;
    }

    public void Load() {
        // An ad still held from an earlier load is reported as loaded again instead of being
        // replaced.
        if (_interstitialAd == null) {
            if (MLAmazonAPSManager.interstitialSlot != null && !MLAmazonAPSManager.interstitialSlot.isEmpty()) {
                try {
                    Bundle amazonBundle = DTBAdUtil.createAdMobInterstitialRequestBundle(MLAmazonAPSManager.interstitialSlot);

                    Load(new AdRequest.Builder().addCustomEventExtrasBundle(APSAdMobCustomInterstitialEvent.class, amazonBundle));
                }
                catch (Exception e) {
                    e.printStackTrace();
                    Load(new AdRequest.Builder());
                }
            }
            else {
                Load(new AdRequest.Builder());
            }
        }
        else {
            if (_callback != null) {
                new Thread(() -> {
                    IMLAdCallback callback = _callback;
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                }).start();
            }
        }
    }

    public boolean Show() {
        // Cleared before the null check, so IsLoaded reads false after any Show call, even one
        // that returns false.
        _loaded = false;

        if (_interstitialAd == null) {
            return false;
        }

        // True means only that the show was queued; the outcome arrives later through
        // onAdShowedFullScreenContent or onAdFailedToShowFullScreenContent.
        _activity.runOnUiThread(() -> _interstitialAd.show(_activity));

        return true;
    }

    public void Destroy() {
        _activity.runOnUiThread(() -> {
            _activity = null;
            _callback = null;

            // Detaching both listeners stops a held ad from calling back into this object.
            if (_interstitialAd != null) {
                _interstitialAd.setFullScreenContentCallback(null);
                _interstitialAd.setOnPaidEventListener(null);
            }

            _interstitialAd = null;

            _loaded = false;
        });
    }

    public boolean IsLoaded() {
        return _loaded;
    }

    public String GetMediationAdapterClassName() { return _mediationAdapterClassName; }

    /**
     * Consent extras are added on the calling thread; building the request and InterstitialAd.load
     * both run on the UI thread.
     */
    private void Load(final AdRequest.Builder requestBuilder) {
        if (!MLAdmobMediation.IsConsentGiven()) {
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, MLAdmobMediation.NPA_EXTRAS);
        }

        _activity.runOnUiThread(() -> {
            InterstitialAd.load(_activity, _adUnit, requestBuilder.build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(final InterstitialAd interstitialAd) {
                    // Any exception while wiring up the new ad is swallowed, and the onAdLoaded
                    // report below is skipped with it.
                    try {
                        _interstitialAd = interstitialAd;
                        _loaded = true;
                        // Registering this object sends show, dismiss and failure events to the
                        // overrides below.
                        _interstitialAd.setFullScreenContentCallback(MLAdmobInterstitial.this);
                        _mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();

                        _interstitialAd.setOnPaidEventListener(adValue -> {
                            if (_callback != null) {
                                new Thread(() -> {
                                    IMLAdCallback callback = _callback;
                                    if (callback != null) {
                                        callback.onPaidEvent(adValue.getPrecisionType(), adValue.getValueMicros(), adValue.getCurrencyCode());
                                    }
                                }).start();
                            }
                        });

                        if (_callback != null) {
                            new Thread(() -> {
                                IMLAdCallback callback = _callback;
                                if (callback != null) {
                                    callback.onAdLoaded();
                                }
                            }).start();
                        }
                    }
                    catch (Exception ignored) {}
                }

                @Override
                public void onAdFailedToLoad(final LoadAdError loadAdError) {
                    // On failure nothing is stored, so _interstitialAd stays null and the next
                    // Load sends a new request.
                    if (_callback != null) {
                        new Thread(() -> {
                            IMLAdCallback callback = _callback;
                            if (callback != null) {
                                callback.onAdFailedToLoad(loadAdError.getMessage());
                            }
                        }).start();
                    }
                }
            });
        });
    }

    /**
     * Clearing the held ad lets the next Load fetch a new one; the listener gets onAdClosed after
     * a dismissal and also after a failed show.
     */
    private void ProcessCloseCallback() {
        _interstitialAd = null;
        _loaded = false;

        if (_callback != null) {
            new Thread(() -> {
                IMLAdCallback callback = _callback;
                if (callback != null) {
                    callback.onAdClosed();
                }
            }).start();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
        ProcessCloseCallback();
    }

    /**
     * Impressions are not passed to the listener.
     */
    @Override
    public void onAdImpression() { }

    @Override
    public void onAdShowedFullScreenContent() {
        if (_callback != null) {
            new Thread(() -> {
                IMLAdCallback callback = _callback;
                if (callback != null) {
                    callback.onAdOpened();
                }
            }).start();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        ProcessCloseCallback();
    }
}
