/*
 * Sets up Google Mobile Ads mediation, passes the user's GDPR consent to each mediation network
 * SDK, and configures test devices. Initialize starts the SDK from a background thread. When the
 * SDK reports completion, it applies consent, stores a text summary of adapter states and fires
 * the caller's callback. The consent flag and the non-personalized-ads bundle are static state
 * that ad loaders such as MLAdmobRewarded read, so consent should be applied before ads are
 * requested. Until then, IsConsentGiven returns false and AdaptersStatus returns null.
 */
package com.jalvovio.android.admobmediation.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Privacy.model.GDPR;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.ads.mediation.inmobi.InMobiConsent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.ironsource.mediationsdk.IronSource;
import com.tapjoy.TJPrivacyPolicy;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MLAdmobMediation
{
    private static final String LOG_TAG = "MLAdmobMediation";
    private static final String VERSION = "1.1.0"; // Mediation version

    /**
     * Ad loaders attach this bundle to requests when consent is not given; its "npa" = "1" entry
     * asks AdMob for non-personalized ads. Only Initialize fills it, so it stays empty until
     * Initialize is first called.
     */
    public static final Bundle NPA_EXTRAS = new Bundle();
    /**
     * Holds the last value passed to updateConsent. It is false by default, so loaders treat the
     * user as not consenting until consent is applied.
     */
    private static boolean _isConsentGiven;
    /**
     * Null until the Mobile Ads initialization listener has run.
     */
    private static String _adaptersStatus;

    // *********************************************************************************************
    // region PUBLIC METHODS
    // *********************************************************************************************
    
    public static void Initialize(final Activity activity, final boolean isInOptInCountry, final boolean isConsentGiven, final IMLMediationCallback callback)
    {
        // Repeat calls just overwrite the same key. The SDK is started from a new thread, so this
        // method returns at once. The consent update, status capture and callback all run later
        // inside the completion listener, so ads requested before the callback see the previous
        // consent flag.
        NPA_EXTRAS.putString("npa", "1");

    	// Run in a new thread
    	new Thread(() -> {
            // Initialize the Google Mobile Ads SDK.
            MobileAds.initialize(activity, initializationStatus ->
            {
                // Update user consent
                updateConsent(activity, isInOptInCountry, isConsentGiven);

                // Collect the status of each adapter
                StringBuilder sb = new StringBuilder();
                // Builds one line per adapter. For example, an adapter with description "Ready"
                // and latency 120 gives "  - Adapter: <name>, Description: Ready, Latency: 120"
                // plus the platform line separator. An empty map leaves an empty summary.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (Map.Entry<String, AdapterStatus> entry : statusMap.entrySet())
                {
                    sb.append("  - Adapter: ");
                    sb.append(entry.getKey());
                    sb.append(", Description: ");
                    sb.append(entry.getValue().getDescription());
                    sb.append(", Latency: ");
                    sb.append(entry.getValue().getLatency());
                    sb.append(System.lineSeparator());
                }

                // Store information about adapters status
                _adaptersStatus = sb.toString();

                // Initialization completed
                if (callback != null)
                {
                    // Runs only after consent and the adapter summary are stored, so the callback
                    // can read both.
                    callback.OnMediationInitialized();
                }
            });
        }).start();
    }
    
    /**
     * Passes every argument unchanged to MLAmazonAPSManager.Initialize. It does not depend on
     * Initialize having run.
     */
    public static void InitializeAmazonAPS(final Context context,
                                           final String appID,
                                           final String bannerSlot,
                                           final String interstitialSlot,
                                           final boolean isPhone,
                                           final String contentURL,
                                           final boolean isTestMode)
    {
        MLAmazonAPSManager.Initialize(context, appID, bannerSlot, interstitialSlot, isPhone, contentURL, isTestMode);
    }

    /**
     * Stores the flag for IsConsentGiven, then pushes it to each network SDK in turn. Only the
     * privacy policy's GDPR-subject setting uses isInOptInCountry. Consent true maps to behavioral
     * data use, "1" strings and true flags; consent false maps to non-behavioral use, "0" and
     * false. Initialize's listener calls this method, and it is public, so it can also be called
     * directly.
     */
    public static void updateConsent(Activity activity, boolean isInOptInCountry, boolean isConsentGiven)
    {
        _isConsentGiven = isConsentGiven;

        // GDPR Consent Update
        
        // AppLovin
        AppLovinPrivacySettings.setHasUserConsent(isConsentGiven, activity);

        // CHARTBOOST
        Chartboost.addDataUseConsent(activity, new GDPR(isConsentGiven ? GDPR.GDPR_CONSENT.BEHAVIORAL : GDPR.GDPR_CONSENT.NON_BEHAVIORAL));

        // FYBER
        InneractiveAdManager.setGdprConsent(isConsentGiven);

        // INMOBI
        JSONObject consentObject = new JSONObject();
        // With consent given, the object holds gdpr_consent_available true and gdpr "1"; without
        // consent it holds false and "0".
        try
        {
            // Provide correct consent value to sdk which is obtained by User
            consentObject.put("gdpr_consent_available", isConsentGiven);
            // Pass 1 if consent was given, 0 otherwise
            consentObject.put("gdpr", isConsentGiven ? "1" : "0");
        }
        catch (JSONException e)
        {
        }
        InMobiConsent.updateGDPRConsent(consentObject);

        // IRONSOURCE
        IronSource.setConsent(isConsentGiven);

        // TAPJOY
        TJPrivacyPolicy privacyPolicy = Tapjoy.getPrivacyPolicy();
        // The region flag, not the consent value, decides whether GDPR applies here; the consent
        // value is set separately on the next line.
        privacyPolicy.setSubjectToGDPR(isInOptInCountry);
        // If the user's consent has been obtained, pass "1", otherwise "0".
        privacyPolicy.setUserConsent(isConsentGiven ? "1" : "0");

        // UNITY
        MetaData gdprMetaData = new MetaData(activity);
        // set only stages the value; commit sends the metadata to the SDK.
        gdprMetaData.set("gdpr.consent", isConsentGiven);
        gdprMetaData.commit();
    }

    /**
     * Returns the string form of MobileAds.getVersion, or an empty string if that call throws.
     */
    public static String AdmobSDKVersion()
    {
        String versionResult = "";

        try
        {
            versionResult = MobileAds.getVersion().toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return versionResult;
    }

    /**
     * Enabling registers this device as a test device, using the upper-cased MD5 of its Android ID
     * read through the current Unity activity. If computing the ID throws, the configuration is
     * left as it was. Disabling installs a configuration with no test device IDs.
     */
    public static void EnableTestMode(final boolean isEnabled)
    {
        if (isEnabled)
        {
            try
            {
                String deviceId = MLAdmobUtils.MD5(Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID)).toUpperCase();
                SetTestDeviceIds(deviceId);
            }
            catch (Exception ex) {}
        }
        else
        {
            SetTestDeviceIds(null);
        }
    }
    
    public static String ImplementationVersion()
    {
        return VERSION;
    }

    public static String AdaptersStatus()
    {
        return _adaptersStatus;
    }

    public static boolean IsConsentGiven()
    {
        return _isConsentGiven;
    }

    // *********************************************************************************************
    // endregion
    // *********************************************************************************************
    
    // *********************************************************************************************
    // region PRIVATE METHODS
    // *********************************************************************************************
    
    private static void SetTestDeviceIds(String deviceId)
    {
        // Set test devices from code
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();

        // A null ID leaves the test-device list empty, which is how EnableTestMode(false) clears
        // it.
        if (deviceId != null)
        {
            builder.setTestDeviceIds(Collections.singletonList(deviceId));
        }

        // Each call installs a configuration built from a fresh builder, so request settings
        // applied earlier are not carried over.
        MobileAds.setRequestConfiguration(builder.build());
    }
    
    // *********************************************************************************************
    // endregion
    // *********************************************************************************************
}
