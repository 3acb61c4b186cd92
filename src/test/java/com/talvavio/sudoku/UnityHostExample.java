/*
 * Plays the engine's part in a scripted run of the plug-in. It sets UnityPlayer.currentActivity,
 * then in turn starts mediation, updates consent, prints the versions, toggles test mode, sets up
 * Amazon APS, and loads, shows and positions a banner, an interstitial and a rewarded ad, printing
 * each result and callback. It then saves two notifications through the notification manager and
 * lists them back through FmLocalNotificationsHelper. The banner lifecycle, printed as step 8,
 * runs last because destroying the activity detaches the ad view. Callbacks arrive on other
 * threads, so settle sleeps between steps.
 */
package com.talvavio.sudoku;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.jalvovio.android.admobmediation.lib.IMLRewardAdCallback;
import com.jalvovio.android.admobmediation.lib.MLAdmobFooter;
import com.jalvovio.android.admobmediation.lib.MLAdmobInterstitial;
import com.jalvovio.android.admobmediation.lib.MLAdmobMediation;
import com.jalvovio.android.admobmediation.lib.MLAdmobRewarded;
import com.unity3d.player.UnityPlayer;
import com.zenbevio.androidnotifications.FmLocalNotificationsHelper;
import com.zenbevio.androidnotifications.UnityNotificationManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the engine's part: sets UnityPlayer.currentActivity, calls each job of the plug-in as the
 * game's scripts do and prints what comes back. Run it with: mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /** The game's ad listener: prints each event as it arrives. */
    static class GameAdListener implements IMLRewardAdCallback {
        /**
         * Label that prefixes each printed event, so the output of the three ad kinds can be told
         * apart.
         */
        private final String name;

        GameAdListener(String name) { this.name = name; }

        private void print(String event) { System.out.println("  [" + name + "] " + event); }

        @Override public void onAdLoaded() { print("onAdLoaded"); }
        @Override public void onAdFailedToLoad(String error) { print("onAdFailedToLoad: " + error); }
        @Override public void onAdOpened() { print("onAdOpened"); }
        @Override public void onAdClosed() { print("onAdClosed"); }
        /**
         * Prints the precision type, the value in micros and the currency code exactly as
         * received.
         */
        @Override public void onPaidEvent(int precisionType, long valueMicros, String currencyCode) {
            print("onPaidEvent: precision " + precisionType + ", " + valueMicros + " micros " + currencyCode);
        }
        @Override public void onUserEarnedReward() { print("onUserEarnedReward"); }
    }

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so it has a content view to
        // hold the banner.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // Set before any plug-in call; FmLocalNotificationsHelper reports notifications as
        // disabled when this is null.
        UnityPlayer.currentActivity = activity;

        System.out.println("1. Start");
        CountDownLatch started = new CountDownLatch(1);
        // Starts with GDPR applying and consent withheld; the callback prints the adapter report
        // and then releases the latch.
        MLAdmobMediation.Initialize(activity, true, false, () -> {
            System.out.println("  OnMediationInitialized, adapters:" + System.lineSeparator() + MLAdmobMediation.AdaptersStatus());
            started.countDown();
        });
        // The result of await is ignored, so if initialization takes longer than 5 s the run
        // carries on without the report.
        started.await(5, TimeUnit.SECONDS);

        System.out.println("2. Consent given: " + MLAdmobMediation.IsConsentGiven());
        // Gives consent after start, so the second IsConsentGiven line prints the updated value.
        MLAdmobMediation.updateConsent(activity, true, true);
        System.out.println("   after updateConsent(true): " + MLAdmobMediation.IsConsentGiven());

        System.out.println("3. AdMob SDK " + MLAdmobMediation.AdmobSDKVersion() + ", mediation " + MLAdmobMediation.ImplementationVersion());

        // A fixed Android id makes the test device id printed in step 4 the same on every run.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        MLAdmobMediation.EnableTestMode(true);
        System.out.println("4. Test device ids: " + MobileAds.requestConfiguration.testDeviceIds);
        MLAdmobMediation.EnableTestMode(false);
        System.out.println("   after EnableTestMode(false): " + MobileAds.requestConfiguration.testDeviceIds);

        System.out.println("5. Amazon APS with a banner and an interstitial slot");
        // Called before the footer and interstitial are created so their requests carry the APS
        // slots; with isPhone true the banner extras ask for 320x50.
        MLAdmobMediation.InitializeAmazonAPS(activity, "aps-app-id", "banner-slot", "interstitial-slot", true, "https://example.com/sudoku", true);

        System.out.println("6. Bottom banner");
        MLAdmobFooter footer = new MLAdmobFooter();
        // The final true is the flag that the footer tests pair with IronSource following the
        // activity's pause and resume, which step 8 prints.
        footer.Initialize(activity, "banner-unit", new GameAdListener("banner"), true);
        // The height reads -1 before a load.
        System.out.println("  size before load: " + footer.GetWidthInPixels() + " x " + footer.GetHeightInPixels());
        footer.Load();
        // Waits 300 ms so that the load callbacks print before the size and adapter line.
        settle();
        System.out.println("  loaded: " + footer.IsLoaded() + ", size: " + footer.GetWidthInPixels() + " x " + footer.GetHeightInPixels()
                + " px, adapter: " + footer.GetMediationAdapterClassName());
        footer.Hide();
        settle();
        footer.Show();
        settle();

        System.out.println("7. Banner position");
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the footer's view is the last child of the content view; the reference is kept
        // for steps 7 and 8 because the footer is not asked for it again.
        AdView adView = (AdView) content.getChildAt(content.getChildCount() - 1);
        footer.SetPositionTop();
        printPosition("top", adView);
        footer.SetPositionBottom();
        printPosition("bottom", adView);
        // A custom position anchors top left with margins left 40 and top 120, while bottom puts
        // the top margin back to 0, as the footer tests check.
        footer.SetPosition(40, 120);
        printPosition("(40, 120)", adView);

        // Numbering skips 8, which is printed at the end.
        System.out.println("9. Interstitial");
        MLAdmobInterstitial interstitial = new MLAdmobInterstitial(activity, "interstitial-unit", new GameAdListener("interstitial"));
        interstitial.Load();
        settle();
        System.out.println("  loaded: " + interstitial.IsLoaded() + ", adapter: " + interstitial.GetMediationAdapterClassName());
        // Show returns true only while an ad is held, and the ad is consumed, so the next line
        // prints false for IsLoaded.
        System.out.println("  Show: " + interstitial.Show());
        settle();
        System.out.println("  loaded after show: " + interstitial.IsLoaded());
        // Destroyed right after its use so it raises no more callbacks.
        interstitial.Destroy();

        System.out.println("10. Rewarded");
        MLAdmobRewarded rewarded = new MLAdmobRewarded(activity, "rewarded-unit", new GameAdListener("rewarded"));
        rewarded.Load();
        settle();
        System.out.println("  loaded: " + rewarded.IsLoaded() + ", adapter: " + rewarded.GetMediationAdapterClassName());
        System.out.println("  Show: " + rewarded.Show());
        settle();
        System.out.println("  loaded after show: " + rewarded.IsLoaded());
        rewarded.Destroy();

        // FmLocalNotificationsHelperTest shows notifications count as disabled until at least one
        // channel exists; this channel also receives both notifications.
        NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(new NotificationChannel("daily", "Daily puzzle", NotificationManager.IMPORTANCE_DEFAULT));
        Bundle extras = new Bundle();
        extras.putInt("id", 1);
        // The fire time is one day ahead: 24 × 60 × 60 × 1000 = 86,400,000 ms.
        extras.putLong("fireTime", System.currentTimeMillis() + 86_400_000L);
        UnityNotificationManager engineNotifications = UnityNotificationManager.getNotificationManagerImpl(activity);
        engineNotifications.saveNotification(new Notification.Builder(activity, "daily").setContentTitle("Daily puzzle").setContentText("A new sudoku is waiting").setExtras(extras));
        // This bundle has an id but no fireTime; in the helper test a notification without extras
        // comes back with -1 for both.
        Bundle noFireTime = new Bundle();
        noFireTime.putInt("id", 2);
        engineNotifications.saveNotification(new Notification.Builder(activity, "daily").setContentTitle("Streak").setContentText("Keep your streak going").setExtras(noFireTime));
        System.out.println("11. Notifications enabled: " + FmLocalNotificationsHelper.AreNotificationEnabled());
        System.out.println("12. Saved notifications:");
        // GetSavedNotificationIntents returns Object[], so each element is cast to
        // NotificationDataWrapper.
        for (Object saved : FmLocalNotificationsHelper.GetSavedNotificationIntents()) {
            FmLocalNotificationsHelper.NotificationDataWrapper wrapper = (FmLocalNotificationsHelper.NotificationDataWrapper) saved;
            System.out.println("  id " + wrapper.Id + ", \"" + wrapper.Title + "\", \"" + wrapper.Body + "\", fire time " + wrapper.FireTime);
        }

        // Run last because destroy ends the activity and detaches the ad view that the earlier
        // steps use.
        System.out.println("8. Banner lifecycle (last, as it destroys the activity)");
        controller.pause();
        System.out.println("  activity paused: ad view paused " + adView.paused + ", ironSource paused " + IronSource.paused);
        controller.resume();
        System.out.println("  activity resumed: ad view paused " + adView.paused + ", ironSource paused " + IronSource.paused);
        // Destroy detaches the ad view, so attachment prints false.
        controller.pause().stop().destroy();
        System.out.println("  destroyed: ad view still attached: " + (adView.getParent() != null));
    }

    /**
     * Gravity prints in hex: TOP|LEFT is 0x30|0x03 = 0x33, BOTTOM|CENTER_HORIZONTAL is 0x50|0x01 =
     * 0x51, and TOP|CENTER_HORIZONTAL is 0x31.
     */
    private static void printPosition(String name, FrameLayout adView) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getLayoutParams();
        System.out.println("  " + name + ": gravity 0x" + Integer.toHexString(params.gravity) + ", margins left " + params.leftMargin
                + " top " + params.topMargin + " right " + params.rightMargin + " bottom " + params.bottomMargin);
    }

    /** Ad events arrive on threads of their own: give them a moment before the next step. */
    private static void settle() throws InterruptedException {
        // A fixed 300 ms wait, not a check for particular events, so a slow callback can print
        // after the next step's output.
        Thread.sleep(300);
    }
}
