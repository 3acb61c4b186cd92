/*
 * Robolectric tests of the interstitial and rewarded wrappers, sharing one RecordingCallback. They
 * check load, show and close with their paid and reward events, that Show returns false with no ad
 * held, that a second Load while an ad is held issues no request, that an empty ad unit fails, and
 * that a destroyed ad stays silent. setUp clears the static Amazon interstitial slot so that one
 * test's slot cannot change another's adapter.
 */
package com.jalvovio.android.admobmediation.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.amazon.admob_adapter.APSAdMobCustomInterstitialEvent;
import com.google.android.gms.ads.FullScreenAd;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MLAdmobFullScreenAdsTest {
    private Activity activity;
    private final RecordingCallback listener = new RecordingCallback();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MLAmazonAPSManager.interstitialSlot = null;
    }

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        MLAdmobInterstitial interstitial = new MLAdmobInterstitial(activity, "interstitial-unit", listener);
        interstitial.Load();
        listener.await("loaded");
        assertTrue(interstitial.IsLoaded());

        // Show returns true only with an ad held; showing consumes the ad, so IsLoaded is false
        // once it has closed.
        assertTrue(interstitial.Show());
        listener.await("opened", "paid 2500 USD", "closed");
        assertFalse(interstitial.IsLoaded());

        MLAmazonAPSManager.interstitialSlot = "interstitial-slot";
        MLAdmobInterstitial amazon = new MLAdmobInterstitial(activity, "interstitial-unit", null);
        amazon.Load();
        // With an interstitial slot set, the request goes through the Amazon custom interstitial
        // event, and that becomes the reported adapter.
        assertEquals(APSAdMobCustomInterstitialEvent.class.getName(), amazon.GetMediationAdapterClassName());
    }

    @Test
    public void rewardedLoadsShowsRewardsAndCloses() throws Exception {
        MLAdmobRewarded rewarded = new MLAdmobRewarded(activity, "rewarded-unit", listener);
        rewarded.Load();
        listener.await("loaded");
        assertTrue(rewarded.IsLoaded());

        assertTrue(rewarded.Show());
        listener.await("opened", "paid 2500 USD", "reward", "closed");
        assertFalse(rewarded.IsLoaded());
    }

    @Test
    public void showWithoutAdAndLoadWhileHeld() throws Exception {
        MLAdmobRewarded rewarded = new MLAdmobRewarded(activity, "rewarded-unit", listener);
        // Show before any Load returns false and raises no event.
        assertFalse(rewarded.Show());

        rewarded.Load();
        listener.await("loaded");
        // Clearing lastRequest shows whether the second Load sends a request; the loop then waits
        // up to 5 s (500 × 10 ms) for a second loaded event.
        FullScreenAd.lastRequest = null;
        rewarded.Load();
        for (int i = 0; i < 500 && listener.events.size() < 2; i++) {
            Thread.sleep(10);
        }
        // The held ad is reported loaded a second time without a new request, so lastRequest stays
        // null.
        assertEquals(Arrays.asList("loaded", "loaded"), listener.events);
        assertNull(FullScreenAd.lastRequest);
    }

    @Test
    public void emptyAdUnitFailsAndDestroyedAdsStaySilent() throws Exception {
        new MLAdmobInterstitial(activity, "", listener).Load();
        listener.await("failed: Ad unit id is empty");
        listener.events.clear();

        MLAdmobInterstitial interstitial = new MLAdmobInterstitial(activity, "interstitial-unit", listener);
        interstitial.Load();
        listener.await("loaded");
        listener.events.clear();
        // After Destroy, Show returns false and no event arrives within settled's 200 ms wait.
        interstitial.Destroy();
        assertFalse(interstitial.Show());
        assertTrue(listener.settled().isEmpty());
    }
}
