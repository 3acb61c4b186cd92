/*
 * Tests of MLAdmobMediation's static entry points: initialization and its adapter status report,
 * consent passed to each mediated network with the non-personalized flag on AdMob requests, the
 * version strings, test mode's device id, and Amazon APS slots shaping the extras of banner and
 * interstitial requests. setUp sets UnityPlayer.currentActivity as the engine would and clears
 * both static Amazon slots. The two helpers load a footer or an interstitial and return the
 * AdRequest it sent, so tests can inspect the extras.
 */
package com.jalvovio.android.admobmediation.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;

import com.amazon.admob_adapter.APSAdMobCustomBannerEvent;
import com.amazon.admob_adapter.APSAdMobCustomInterstitialEvent;
import com.amazon.device.ads.AdRegistration;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Privacy.model.GDPR;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.inmobi.InMobiConsent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MLAdmobMediationTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        MLAmazonAPSManager.bannerSlot = null;
        MLAmazonAPSManager.interstitialSlot = null;
    }

    @Test
    public void initializeReportsEveryAdapterToTheCallback() throws Exception {
        // Reflection clears the private static _adaptersStatus, so the report comes from this
        // initialization and not from an earlier test.
        Field adaptersStatus = MLAdmobMediation.class.getDeclaredField("_adaptersStatus");
        adaptersStatus.setAccessible(true);
        adaptersStatus.set(null, null); // as on the game's first start
        CountDownLatch done = new CountDownLatch(1);
        String[] statusSeen = new String[1];
        // The callback runs off the test thread; the one-element array carries the status out, and
        // the latch lets the test wait up to 5 s.
        MLAdmobMediation.Initialize(activity, true, true, () -> {
            statusSeen[0] = MLAdmobMediation.AdaptersStatus();
            done.countDown();
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        // One line per adapter, 8 in all, and the first describes the MobileAds SDK itself with
        // its description and latency.
        String[] lines = statusSeen[0].split(System.lineSeparator());
        assertEquals(8, lines.length);
        assertTrue(lines[0], lines[0].startsWith("  - Adapter: com.google.android.gms.ads.MobileAds, Description: Ready, Latency: "));
        assertTrue(MLAdmobMediation.IsConsentGiven());
    }

    @Test
    public void consentReachesEveryNetworkAndNonPersonalizedExtrasFollowIt() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The second argument shows up as Tapjoy's subjectToGDPR and the third as each network's
        // consent value; here GDPR applies and consent is withheld.
        MLAdmobMediation.Initialize(activity, true, false, done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));

        // Withheld consent takes each network's own form: false for most, NON_BEHAVIORAL for
        // Chartboost, the string "0" for InMobi and Tapjoy, and npa "1" in the AdMob adapter
        // extras of a new request.
        assertEquals(false, AppLovinPrivacySettings.hasUserConsent);
        assertEquals(GDPR.GDPR_CONSENT.NON_BEHAVIORAL, Chartboost.dataUseConsent.consent);
        assertEquals(false, InneractiveAdManager.gdprConsent);
        assertEquals("0", InMobiConsent.consent.getString("gdpr"));
        assertEquals(false, IronSource.consent);
        assertEquals(true, Tapjoy.getPrivacyPolicy().subjectToGDPR);
        assertEquals("0", Tapjoy.getPrivacyPolicy().userConsent);
        assertEquals(false, MetaData.committed.get("gdpr.consent"));
        assertEquals("1", loadInterstitial().networkExtras.get(AdMobAdapter.class).getString("npa"));

        // updateConsent takes the same two flags after start; not subject to GDPR with consent
        // given flips every value, and the npa extras are gone from the next request.
        MLAdmobMediation.updateConsent(activity, false, true);
        assertEquals(true, AppLovinPrivacySettings.hasUserConsent);
        assertEquals(GDPR.GDPR_CONSENT.BEHAVIORAL, Chartboost.dataUseConsent.consent);
        assertEquals(true, InneractiveAdManager.gdprConsent);
        assertEquals(true, InMobiConsent.consent.getBoolean("gdpr_consent_available"));
        assertEquals(true, IronSource.consent);
        assertEquals(false, Tapjoy.getPrivacyPolicy().subjectToGDPR);
        assertEquals("1", Tapjoy.getPrivacyPolicy().userConsent);
        assertEquals(true, MetaData.committed.get("gdpr.consent"));
        assertTrue(loadInterstitial().networkExtras.isEmpty());
    }

    @Test
    public void versions() {
        assertEquals(MobileAds.getVersion().toString(), MLAdmobMediation.AdmobSDKVersion());
        // The SDK version is read from MobileAds, while the implementation version is compared
        // with a literal.
        assertEquals("1.1.0", MLAdmobMediation.ImplementationVersion());
    }

    @Test
    public void testModeSetsTheHashedAndroidIdAndClearsIt() {
        // The expected test device id is 32 upper-case hex digits derived from this Android id.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        MLAdmobMediation.EnableTestMode(true);
        assertEquals(Collections.singletonList("CF0695687E0ECF2F10190D24F86D0D39"), MobileAds.requestConfiguration.testDeviceIds);

        // With currentActivity null, the device id list still holds the same single id after
        // EnableTestMode(true).
        UnityPlayer.currentActivity = null;
        MLAdmobMediation.EnableTestMode(true);
        assertEquals(Collections.singletonList("CF0695687E0ECF2F10190D24F86D0D39"), MobileAds.requestConfiguration.testDeviceIds);

        // Turning test mode off empties the test device id list.
        MLAdmobMediation.EnableTestMode(false);
        assertTrue(MobileAds.requestConfiguration.testDeviceIds.isEmpty());
    }

    @Test
    public void amazonSlotsShapeTheFooterAndInterstitialRequests() throws Exception {
        // Before APS is initialized, neither request kind carries custom event extras.
        assertTrue(loadFooter().customEventExtras.isEmpty());
        assertTrue(loadInterstitial().customEventExtras.isEmpty());

        // With isPhone true the banner extras ask for 320x50 on the banner slot, and the
        // interstitial extras carry the interstitial slot.
        MLAdmobMediation.InitializeAmazonAPS(activity, "app-id", "banner-slot", "interstitial-slot", true, "https://example.com/game", true);
        assertEquals("app-id", AdRegistration.appKey);
        assertEquals("https://example.com/game", AdRegistration.customAttributes.get("content_url"));
        assertTrue(AdRegistration.testing);
        Bundle banner = loadFooter().customEventExtras.get(APSAdMobCustomBannerEvent.class);
        assertEquals("banner-slot 320x50", banner.getString("slot_uuid") + " " + banner.getInt("width") + "x" + banner.getInt("height"));
        Bundle interstitial = loadInterstitial().customEventExtras.get(APSAdMobCustomInterstitialEvent.class);
        assertEquals("interstitial-slot", interstitial.getString("slot_uuid"));

        // With isPhone false the banner size becomes 728x90, and an empty interstitial slot leaves
        // interstitial requests without APS extras.
        MLAdmobMediation.InitializeAmazonAPS(activity, "app-id", "banner-slot", "", false, "", false);
        banner = loadFooter().customEventExtras.get(APSAdMobCustomBannerEvent.class);
        assertEquals(728, banner.getInt("width"));
        assertEquals(90, banner.getInt("height"));
        assertTrue(loadInterstitial().customEventExtras.isEmpty());
    }

    /**
     * The banner's request is read back from the ad view after Load.
     */
    private AdRequest loadFooter() {
        MLAdmobFooter footer = new MLAdmobFooter();
        footer.Initialize(activity, "banner-unit", null, false);
        footer.Load();
        return footer._adView.request;
    }

    private AdRequest loadInterstitial() {
        // lastRequest is static, so it is cleared first; otherwise a request from an earlier load
        // could pass for this one.
        FullScreenAd.lastRequest = null;
        new MLAdmobInterstitial(activity, "interstitial-unit", null).Load();
        return FullScreenAd.lastRequest;
    }
}
