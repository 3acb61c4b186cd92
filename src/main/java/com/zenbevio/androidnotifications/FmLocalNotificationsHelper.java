/*
 * Reads notification state through the Unity notification manager for the current Unity activity.
 * AreNotificationEnabled combines the global switch with per-channel importance on API 26 and
 * above. GetSavedNotificationIntents copies the id, title, body and fire time of each saved
 * notification into wrapper objects and returns them as an Object array.
 */
package com.zenbevio.androidnotifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class FmLocalNotificationsHelper
{
	public static class NotificationDataWrapper
	{
		public int Id;
		public String Title;
		public String Body;
		public long FireTime;
	}

	public static boolean AreNotificationEnabled()
	{
		try
		{
			// Below API 26 channels do not exist, so only the global setting is checked.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
			{
				return NotificationManagerCompat.from(UnityPlayer.currentActivity).areNotificationsEnabled();
			}
			final NotificationManager notificationManager = UnityNotificationManager.getNotificationManagerImpl(UnityPlayer.currentActivity).getNotificationManager();
			// If global notifications are enabled
			if (notificationManager.areNotificationsEnabled())
			{
				// Enabled only if there is at least one channel and none of them is disabled
				List<NotificationChannel> channels = notificationManager.getNotificationChannels();
				// Reports enabled only if there is at least one channel and none is blocked. For
				// example, three channels with one at IMPORTANCE_NONE gives false.
				if (channels == null || channels.isEmpty())
				{
					return false;
				}
				else
				{
					for (NotificationChannel channel : channels)
					{
						if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE)
						{
							return false;
						}
					}
					return true;
				}
			}
			else
			{
				return false;
			}
		}
		catch (Exception e)
		{
			// Any exception is logged and the method falls through to return false.
			Log.e("NotificationDataWrapper", e.getLocalizedMessage());
		}

		return false;
	}

	public static Object[] GetSavedNotificationIntents()
	{
		ArrayList<NotificationDataWrapper> result = new ArrayList<>();

		List<Notification.Builder> nList = UnityNotificationManager.getNotificationManagerImpl(UnityPlayer.currentActivity).loadSavedNotifications();
		for (int i = 0; i < nList.size(); i++)
		{
			Notification.Builder notification = nList.get(i);
			NotificationDataWrapper wrapper = new NotificationDataWrapper();
			// Each saved builder is built only to read its extras. A missing "id" or "fireTime"
			// entry becomes -1.
			Bundle extras = notification.build().extras;
			wrapper.Id = extras.getInt("id", -1);
			wrapper.Title = extras.getString(Notification.EXTRA_TITLE);
			wrapper.Body = extras.getString(Notification.EXTRA_TEXT);
			wrapper.FireTime = extras.getLong("fireTime", -1L);
			result.add(wrapper);
		}

		return result.toArray();

	}
}
