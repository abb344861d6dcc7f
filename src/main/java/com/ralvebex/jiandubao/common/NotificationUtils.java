/*
 * Checks whether the user allows this app's notifications and posts status-bar notifications on
 * one fixed channel. Each is titled with the app name and opens SplashActivity when tapped.
 */
package com.ralvebex.jiandubao.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.ui.activity.SplashActivity;

public class NotificationUtils {
    /**
     * The single channel used for every notification. On API 26 and later a notification posted to
     * a channel that does not exist is not shown.
     */
    private static final String CHANNEL_ID = "push";

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Shows a pushed message in the status bar; a tap opens the app.
     */
    public static void showNotification(Context context, int id, String content) {
        String title = context.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every call. Creating a channel whose id already exists does not make a
            // second channel.
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 and the same Intent make every notification share one PendingIntent,
        // which FLAG_UPDATE_CURRENT updates in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // Posting again with the same id replaces that notification, and different ids stack.
        // setAutoCancel dismisses it when tapped.
        NotificationManagerCompat.from(context).notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
