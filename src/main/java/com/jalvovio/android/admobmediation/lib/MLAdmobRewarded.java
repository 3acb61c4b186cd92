/*
 * Wraps a single rewarded ad unit. Load requests an ad on the UI thread, stores it, registers this
 * instance as its full-screen callback and attaches paid-event reporting. Show displays the stored
 * ad on the UI thread. Dismissal or a failure to show clears the stored ad, so the next Load
 * fetches a new one. Every event reaches IMLRewardAdCallback on a newly started thread. Each of
 * those threads re-reads _callback, so after Destroy clears it, pending events are dropped. The
 * expected order is construct, Load, wait for onAdLoaded, Show, and finally Destroy.
 */
package com.jalvovio.android.admobmediation.lib;

import android.app.Activity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Extends FullScreenContentCallback so the loaded ad can report opening, dismissal and show
 * failures directly to this instance.
 */
public class MLAdmobRewarded extends FullScreenContentCallback
{
    private final String LOG_TAG = "MLAdmobReward";

    // *********************************************************************************************
    // region VARIABLES
    // *********************************************************************************************

    private Activity _activity;
    private final String _adUnit;
    private IMLRewardAdCallback _callback;
    /**
     * Non-null from a successful load until close, show failure or Destroy. Load checks it to
     * decide whether a new request is needed.
     */
    private RewardedAd _rewardedAd;

    /**
     * Set on load and cleared by Show, close and Destroy. As a result, IsLoaded turns false as
     * soon as Show is called, even while the ad object is still held.
     */
    private boolean _isLoaded;
    /**
     * Adapter class name from the most recently loaded ad's response info; null before the first
     * load.
     */
    private String _mediationAdapterClassName;

    // *********************************************************************************************
    // endregion
    // *********************************************************************************************

    // *********************************************************************************************
    // region CONSTRUCTOR
    // *********************************************************************************************

    public MLAdmobRewarded(final Activity activity, final String adUnit, final IMLRewardAdCallback callback)
    {
        _activity = activity;
        _adUnit = adUnit;
        _callback = callback;
    }

    // *********************************************************************************************
    // endregion
    // *********************************************************************************************

    // *********************************************************************************************
    // region PUBLIC METHODS
    // *********************************************************************************************

    public void Load()
    {
        // When an ad is already held, no request is made, but the caller still receives
        // onAdLoaded. Calling Load twice therefore gives one network request and two onAdLoaded
        // events.
        if (_rewardedAd == null)
        {
            // Build an ad request
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            Load(adRequestBuilder);
        }
        else // Ad already loaded
        {
            // Launch callback immediately
            if (_callback != null)
            {
                new Thread(() ->
                {
                    // Copying _callback into a local keeps the null check and the call on the same
                    // reference. Destroy may clear the field on the UI thread between the outer
                    // check and this thread's run.
                    IMLRewardAdCallback callback = _callback;
                    if (callback != null)
                    {
                        callback.onAdLoaded();
                    }
                }).start();
            }
        }
    }

    /**
     * Returns true when a show was queued on the UI thread, not when the ad actually appeared. The
     * real outcome arrives through onAdShowedFullScreenContent or
     * onAdFailedToShowFullScreenContent.
     */
    public boolean Show()
    {
        // Reset loaded flag
        _isLoaded = false;

        // Show the ad
        if (_rewardedAd != null)
        {
            // Run on the UI thread
            _activity.runOnUiThread(()->
            {
                // The ad SDK calls this lambda when the user earns the reward. The reward item
                // itself is not passed on; only onUserEarnedReward fires.
                _rewardedAd.show(_activity, item ->
                {
                    if (_callback != null)
                    {
                        // Run callback in a new thread to not block the UI
                        new Thread(() ->
                        {
                            IMLRewardAdCallback callback = _callback;
                            if (callback != null)
                            {
                                callback.onUserEarnedReward();
                            }
                        }).start();
                    }
                });
            });


            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Clears everything on the UI thread, the same thread that load and show callbacks are queued
     * to, so this runs after work already queued there. Detaching both listeners stops the ad from
     * calling back into this instance. Clearing _callback silences threads that have started but
     * not yet read it.
     */
    public void Destroy()
    {
        // Run on the UI thread
        _activity.runOnUiThread(()->
        {
            // Clear properties
            _activity = null;
            _callback = null;
            if (_rewardedAd != null)
            {
                _rewardedAd.setFullScreenContentCallback(null);
                _rewardedAd.setOnPaidEventListener(null);
            }
            _rewardedAd = null;
            _isLoaded = false;
        });
    }

    public boolean IsLoaded()
    {
        return _isLoaded;
    }

    public String GetMediationAdapterClassName()
    {
        return _mediationAdapterClassName;
    }

    // *********************************************************************************************
    // endregion
    // *********************************************************************************************

    // *********************************************************************************************
    // region PRIVATE METHODS
    // *********************************************************************************************

    private void Load(final AdRequest.Builder requestBuilder)
    {
        // Adds the non-personalized-ads bundle whenever consent has not been given, so requests
        // follow the current MLAdmobMediation consent flag at load time.
        if (!MLAdmobMediation.IsConsentGiven())
        {
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, MLAdmobMediation.NPA_EXTRAS);
        }

        // Run on the UI thread
        _activity.runOnUiThread(()->
        {
            // The request is built inside the UI-thread runnable, after the extras have been added
            // above.
            RewardedAd.load(_activity, _adUnit, requestBuilder.build(), new RewardedAdLoadCallback()
            {
                @Override
                public void onAdLoaded(final RewardedAd rewardedAd)
                {
                    try
                    {
                        // The ad is stored and marked loaded before the caller is notified, so a
                        // Show triggered from onAdLoaded finds it.
                        _rewardedAd = rewardedAd;
                        _isLoaded = true;
                        // Set the callback to detect the ad close, also when the ad fails to show
                        _rewardedAd.setFullScreenContentCallback(MLAdmobRewarded.this);
                        _mediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();

                        // Set ad paid event callback
                        _rewardedAd.setOnPaidEventListener(value ->
                        {
                            if (_callback != null)
                            {
                                // Run callback in a new thread to not block the UI
                                new Thread(() ->
                                {
                                    IMLRewardAdCallback callback = _callback;
                                    if (callback != null)
                                    {
                                        // Forwards the AdValue fields unchanged: precision type,
                                        // value in micros of the currency, and the currency code.
                                        callback.onPaidEvent(value.getPrecisionType(), value.getValueMicros(), value.getCurrencyCode());
                                    }
                                }).start();
                            }
                        });

                        if (_callback != null)
                        {
                            // Run callback in a new thread to not block the UI
                            new Thread(() ->
                            {
                                IMLRewardAdCallback callback = _callback;
                                if (callback != null)
                                {
                                    callback.onAdLoaded();
                                }
                            }).start();
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }

                @Override
                public void onAdFailedToLoad(final LoadAdError loadAdError)
                {
                    // On failure, _rewardedAd stays as it was, normally null, so the next Load
                    // issues a fresh request.
                    if (_callback != null)
                    {
                        // Run callback in a new thread to not block the UI
                        new Thread(() ->
                        {
                            IMLRewardAdCallback callback = _callback;
                            if (callback != null)
                            {
                                callback.onAdFailedToLoad(loadAdError.getMessage());
                            }
                        }).start();
                    }
                }
            });
        });
    }

    /**
     * Clearing the ad makes the next Load request a new one instead of reporting the shown ad as
     * loaded again.
     */
    private void ProcessCloseCallback()
    {
        _rewardedAd = null;
        _isLoaded = false;

        if (_callback != null)
        {
            // Run callback in a new thread to not block the UI
            new Thread(() ->
            {
                IMLRewardAdCallback callback = _callback;
                if (callback != null)
                {
                    callback.onAdClosed();
                }
            }).start();
        }
    }

    // *********************************************************************************************
    // endregion
    // *********************************************************************************************

    // *********************************************************************************************
    // region FULL SCREEN CALLBACK METHODS
    // *********************************************************************************************

    @Override
    public void onAdDismissedFullScreenContent()
    {
        ProcessCloseCallback();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError)
    {
        // A show failure takes the same path as dismissal, so the caller receives onAdClosed
        // rather than a separate error.
        ProcessCloseCallback();
    }

    @Override
    public void onAdImpression()
    {
    }

    @Override
    public void onAdShowedFullScreenContent()
    {
        // Relays the ad opening as onAdOpened on a new thread.
        if (_callback != null)
        {
            // Run callback in a new thread to not block the UI
            new Thread(() ->
            {
                IMLRewardAdCallback callback = _callback;
                if (callback != null)
                {
                    callback.onAdOpened();
                }
            }).start();
        }
    }

    // *********************************************************************************************
    // endregion
    // *********************************************************************************************
}
