package com.jalvovio.android.admobmediation.lib;

/**
 * Called once the mediation SDK and its adapters have started.
 */
public interface IMLMediationCallback {
    void OnMediationInitialized();
}
