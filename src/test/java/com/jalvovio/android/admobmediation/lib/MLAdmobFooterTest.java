/*
 * Robolectric tests of the banner footer, driven through a real activity with a RecordingCallback
 * collecting events. They cover loading and hiding, the failure on an empty ad unit, the switch to
 * the Amazon adapter when a banner slot is set, gravity and margins for each position, and
 * activity pause, resume and destroy reaching the ad view. Each test gets a fresh activity, and
 * setUp clears the static Amazon banner slot.
 */
package com.jalvovio.android.admobmediation.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.admob_adapter.APSAdMobCustomBannerEvent;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MLAdmobFooterTest {
    private ActivityController<Activity> controller;
    private final RecordingCallback listener = new RecordingCallback();
    private final MLAdmobFooter footer = new MLAdmobFooter();

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        // The slot is static and survives between tests, so without this reset a footer in a later
        // test would report the Amazon adapter.
        MLAmazonAPSManager.bannerSlot = null;
    }

    @Test
    public void loadShowsTheBannerAndHideHidesIt() throws Exception {
        footer.Initialize(controller.get(), "banner-unit", listener, false);
        // Before any load the height reads -1 and the view is GONE, so a caller can tell that no
        // banner is sized or shown yet.
        assertEquals(-1f, footer.GetHeightInPixels(), 0f);
        assertEquals(View.GONE, footer._adView.getVisibility());

        footer.Load();
        // await checks only that every listed event has arrived, not their order; the paid event
        // carries 1500 micros in USD.
        listener.await("loaded", "opened", "paid 1500 USD");
        assertTrue(footer.IsLoaded());
        assertEquals(View.VISIBLE, footer._adView.getVisibility());
        assertEquals(AdMobAdapter.class.getName(), footer.GetMediationAdapterClassName());
        float density = controller.get().getResources().getDisplayMetrics().density;
        // Pixel size is the ad size in dp times the display density, within 0.5 px for rounding;
        // for example, 50 dp at density 1.5 gives 75 px.
        assertEquals(footer._adView.adSize.getHeight() * density, footer.GetHeightInPixels(), 0.5f);
        assertEquals(footer._adView.adSize.getWidth() * density, footer.GetWidthInPixels(), 0.5f);

        footer.Hide();
        listener.await("closed");
        assertEquals(View.GONE, footer._adView.getVisibility());
    }

    @Test
    public void loadFailsWithoutAdUnitAndNamesAmazonWithASlot() throws Exception {
        // An empty ad unit id is reported through onAdFailedToLoad with a message instead of an
        // exception, and IsLoaded stays false.
        footer.Initialize(controller.get(), "", listener, false);
        footer.Load();
        listener.await("failed: Ad unit id is empty");
        assertFalse(footer.IsLoaded());

        // The slot is set before the second footer is built, and a null listener must not stop its
        // load.
        MLAmazonAPSManager.bannerSlot = "banner-slot";
        MLAdmobFooter amazonFooter = new MLAdmobFooter();
        amazonFooter.Initialize(controller.get(), "banner-unit", null, false);
        amazonFooter.Load();
        assertEquals(APSAdMobCustomBannerEvent.class.getName(), amazonFooter.GetMediationAdapterClassName());
    }

    @Test
    public void positionSetsGravityAndMargins() {
        footer.Initialize(controller.get(), "banner-unit", listener, false);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, layoutParams().gravity);

        footer.SetPositionTop();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, layoutParams().gravity);

        footer.SetPosition(30, 40);
        FrameLayout.LayoutParams params = layoutParams();
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        assertEquals(30, params.leftMargin);
        assertEquals(40, params.topMargin);

        footer.SetPositionBottom();
        params = layoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(0, params.topMargin);
    }

    @Test
    public void activityLifecycleReachesTheBanner() throws Exception {
        // This test passes true as the last argument and expects IronSource to follow the
        // activity's pause and resume as the ad view does.
        footer.Initialize(controller.get(), "banner-unit", listener, true);

        controller.pause();
        assertTrue(footer._adView.paused);
        assertTrue(IronSource.paused);
        controller.resume();
        assertFalse(footer._adView.paused);
        assertFalse(IronSource.paused);

        // Destroying the activity destroys the ad view and removes it from its parent; a Load
        // afterwards must raise no callback, which is checked after settled's 200 ms wait so that
        // late events would be seen.
        controller.pause().stop().destroy();
        assertTrue(footer._adView.destroyed);
        assertNull(footer._adView.getParent());
        footer.Load();
        assertTrue(listener.settled().isEmpty());
    }

    /**
     * Gravity and margins live on the ad view's FrameLayout params, and the cast holds because its
     * parent lays it out as a FrameLayout child.
     */
    private FrameLayout.LayoutParams layoutParams() {
        return (FrameLayout.LayoutParams) footer._adView.getLayoutParams();
    }
}
