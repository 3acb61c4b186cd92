/*
 * Small working replacement for the Unity engine's notifications plug-in (outside code that can't
 * be had): it keeps saved notifications in the app's SharedPreferences and rebuilds them from there.
 */
package com.zenbevio.androidnotifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class UnityNotificationManager {
    private static final String PREFERENCES = "UnityNotificationManager";
    private static final String COUNT = "count";
    private final Context context;

    private UnityNotificationManager(Context context) {
        this.context = context;
    }

    public static UnityNotificationManager getNotificationManagerImpl(Context context) {
        return new UnityNotificationManager(context);
    }

    public NotificationManager getNotificationManager() {
        return context.getSystemService(NotificationManager.class);
    }

    /**
     * Saves the notification's channel, title and text, and its extras "id" and "fireTime" where
     * it has them, as the engine does when it schedules one.
     */
    public void saveNotification(Notification.Builder builder) {
        SharedPreferences preferences = getPreferences();
        int index = preferences.getInt(COUNT, 0);
        Notification notification = builder.build();
        Bundle extras = notification.extras;
        SharedPreferences.Editor editor = preferences.edit()
                .putInt(COUNT, index + 1)
                .putString("channel" + index, notification.getChannelId())
                .putString("title" + index, toString(extras.getCharSequence(Notification.EXTRA_TITLE)))
                .putString("text" + index, toString(extras.getCharSequence(Notification.EXTRA_TEXT)));
        if (extras.containsKey("id")) {
            editor.putInt("id" + index, extras.getInt("id"));
        }
        if (extras.containsKey("fireTime")) {
            editor.putLong("fireTime" + index, extras.getLong("fireTime"));
        }
        editor.apply();
    }

    /**
     * One builder for each saved notification, with its title, text and extras.
     */
    public List<Notification.Builder> loadSavedNotifications() {
        SharedPreferences preferences = getPreferences();
        List<Notification.Builder> builders = new ArrayList<>();
        int count = preferences.getInt(COUNT, 0);
        for (int i = 0; i < count; i++) {
            Bundle extras = new Bundle();
            if (preferences.contains("id" + i)) {
                extras.putInt("id", preferences.getInt("id" + i, -1));
            }
            if (preferences.contains("fireTime" + i)) {
                extras.putLong("fireTime", preferences.getLong("fireTime" + i, -1L));
            }
            builders.add(new Notification.Builder(context, preferences.getString("channel" + i, null))
                    .setContentTitle(preferences.getString("title" + i, null))
                    .setContentText(preferences.getString("text" + i, null))
                    .setExtras(extras));
        }
        return builders;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static String toString(CharSequence text) {
        return text == null ? null : text.toString();
    }
}
