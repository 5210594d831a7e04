/*
 * Runs when the alarm broadcast arrives: it ensures the "alarm" channel exists, then posts one
 * notification titled with the app name, showing the "alarm_message" extra, whose tap launches the
 * class named in "original_activity".
 */
package com.lanrador.choicescript;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrador.fleet.R;

/**
 * Posts the alarm's notification; tapping it opens the activity that scheduled the alarm.
 */
public abstract class AbstractAlarmNotification extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String appName = context.getString(R.string.app_name);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Re-creating an existing channel updates it rather than adding another, so every alarm
        // may call this.
        manager.createNotificationChannel(new NotificationChannel("alarm", appName, NotificationManager.IMPORTANCE_DEFAULT));
        Intent open = new Intent().setClassName(context, intent.getStringExtra("original_activity"));
        // Id 0 is fixed, so a later alarm replaces the earlier notification instead of stacking;
        // auto-cancel removes it once tapped.
        manager.notify(0, new Notification.Builder(context, "alarm")
                .setContentTitle(appName)
                .setContentText(intent.getStringExtra("alarm_message"))
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
