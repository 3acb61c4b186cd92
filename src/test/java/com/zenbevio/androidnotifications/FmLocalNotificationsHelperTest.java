/*
 * Tests FmLocalNotificationsHelper on a Robolectric activity. One test shows notifications count
 * as enabled only when the activity is set, at least one channel exists, none is blocked and the
 * app-wide switch is on. The other saves two notifications through UnityNotificationManager and
 * reads them back as wrappers, with -1 for missing id and fire time.
 */
package com.zenbevio.androidnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.zenbevio.androidnotifications.FmLocalNotificationsHelper.NotificationDataWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FmLocalNotificationsHelperTest {
    private Activity activity;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper reads the activity from here; setting it to null makes AreNotificationEnabled
        // return false.
        UnityPlayer.currentActivity = activity;
        notificationManager = activity.getSystemService(NotificationManager.class);
    }

    @Test
    public void enabledOnlyWithChannelsNoneBlockedAndTheAppSwitchOn() {
        // With no channel created yet, notifications count as disabled.
        assertFalse(FmLocalNotificationsHelper.AreNotificationEnabled());

        notificationManager.createNotificationChannel(new NotificationChannel("daily", "Daily", NotificationManager.IMPORTANCE_DEFAULT));
        assertTrue(FmLocalNotificationsHelper.AreNotificationEnabled());

        // The app-wide switch off disables notifications even though an enabled channel exists.
        shadowOf(notificationManager).setNotificationsEnabled(false);
        assertFalse(FmLocalNotificationsHelper.AreNotificationEnabled());
        shadowOf(notificationManager).setNotificationsEnabled(true);

        // A single channel at IMPORTANCE_NONE is enough to report disabled, although the "daily"
        // channel is still enabled.
        notificationManager.createNotificationChannel(new NotificationChannel("news", "News", NotificationManager.IMPORTANCE_NONE));
        assertFalse(FmLocalNotificationsHelper.AreNotificationEnabled());

        UnityPlayer.currentActivity = null;
        assertFalse(FmLocalNotificationsHelper.AreNotificationEnabled());
    }

    @Test
    public void savedNotificationsComeBackAsWrappers() {
        Bundle extras = new Bundle();
        extras.putInt("id", 7);
        // The id and fire time come from the notification's extras under "id" and "fireTime".
        extras.putLong("fireTime", 1700000000000L);
        save(new Notification.Builder(activity, "daily").setContentTitle("Puzzle").setContentText("Play today").setExtras(extras));
        save(new Notification.Builder(activity, "daily").setContentTitle("Streak").setContentText("Keep it"));

        Object[] saved = FmLocalNotificationsHelper.GetSavedNotificationIntents();
        // The wrappers come back in the order they were saved here.
        assertEquals(2, saved.length);
        NotificationDataWrapper first = (NotificationDataWrapper) saved[0];
        assertEquals("7 Puzzle Play today 1700000000000", first.Id + " " + first.Title + " " + first.Body + " " + first.FireTime);
        NotificationDataWrapper second = (NotificationDataWrapper) saved[1];
        // The second notification has no extras, so its id and fire time both read -1.
        assertEquals("-1 Streak Keep it -1", second.Id + " " + second.Title + " " + second.Body + " " + second.FireTime);
    }

    private void save(Notification.Builder builder) {
        // Saves through the engine's notification manager for this activity, the same path
        // UnityHostExample uses.
        UnityNotificationManager.getNotificationManagerImpl(activity).saveNotification(builder);
    }
}
