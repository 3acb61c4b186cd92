/*
 * Listener for ad events that the banner and interstitial wrappers pass on, including revenue in
 * micros.
 */
package com.jalvovio.android.admobmediation.lib;

public interface IMLAdCallback {
    void onAdLoaded();
    void onAdFailedToLoad(final String error);
    void onAdOpened();
    void onAdClosed();
    void onPaidEvent(final int precisionType, final long valueMicros, final String currencyCode);
}
