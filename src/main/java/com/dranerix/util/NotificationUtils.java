/*
 * When constructed on Android 8 or later, creates one low-importance notification channel. It also
 * hands out notification builders on that channel with the given title and text.
 */
package com.dranerix.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

/**
 * Builds notifications on the app's channel (Android 8 and later).
 */
public class NotificationUtils extends ContextWrapper {

    /**
     * The constructor and the builder both use this id, so notifications from the builder land on
     * the channel created below.
     */
    private static final String CHANNEL_ID = "dranerix_location";

    public NotificationUtils(Context base) {
        super(base);
        // Creating a channel whose id already exists does not fail, so this class can be
        // constructed more than once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(com.dranerix.R.string.notification_channel), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    /**
     * Only callable on Android 8 and later, since this Builder constructor takes a channel id.
     * setAutoCancel removes the notification once it is tapped.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder getAndroidChannelNotification(String title, String content) {
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(getApplicationInfo().icon)
                .setAutoCancel(true);
    }
}
