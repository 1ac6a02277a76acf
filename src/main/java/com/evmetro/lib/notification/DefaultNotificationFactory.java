/*
 * Shows a notification, titled with the app's label and using the app's icon, that opens the given
 * PendingIntent when tapped. On Android O and later it first creates the channel, because
 * notifications there need one; older versions use the builder without a channel. The id passed to
 * notify identifies the notification, so a second call with the same id replaces the earlier one.
 */
package com.evmetro.lib.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * 通知：抢购开始提醒，点击打开 pendingIntent，每个商品 id 一条
 */
public class DefaultNotificationFactory {

    private static final String CHANNEL_ID = "snapup_remind";

    private final Context mContext;
    private final NotificationManager mManager;

    public DefaultNotificationFactory(Context context) {
        mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showSnapupRemindNotification(int id, PendingIntent pendingIntent, String message) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id is allowed, so this may run on every call.
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "抢购提醒",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(mContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(mContext);
        }
        // The small icon and title come from the application info, so they follow the app's own
        // icon and label.
        builder.setSmallIcon(mContext.getApplicationInfo().icon)
                .setContentTitle(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()))
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        // The timestamp set just above is the moment this method ran, not when the event happened.
        mManager.notify(id, builder.build());
    }
}
