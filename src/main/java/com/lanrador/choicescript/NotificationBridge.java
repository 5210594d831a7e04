/*
 * Lets the game's JavaScript schedule and cancel one "Ready to play" alarm that broadcasts to
 * AlarmNotification. Both calls rebuild a PendingIntent with the same target class and request
 * code 0, so the system treats them as the same alarm. Scheduling cancels the existing alarm and
 * sets a new one, and cancelling happens only while the app's process is in the foreground.
 */
package com.lanrador.choicescript;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.lanrador.fleet.AlarmNotification;

import java.util.List;

public class NotificationBridge {

    private final ChoiceScriptActivity choiceScriptActivity;

    NotificationBridge(ChoiceScriptActivity choiceScriptActivity) {
        this.choiceScriptActivity = choiceScriptActivity;
    }

    /**
     * Creates the PendingIntent that broadcasts to AlarmNotification.
     */
    private PendingIntent pendingIntent() {
        Intent notificationIntent = new Intent(choiceScriptActivity, AlarmNotification.class);
        notificationIntent.putExtra("alarm_message", "Ready to play");
        // Records the runtime class of the activity, such as a subclass of ChoiceScriptActivity,
        // rather than the base class name.
        notificationIntent.putExtra("original_activity", choiceScriptActivity.getClass().getName());

        // With FLAG_UPDATE_CURRENT, a matching PendingIntent keeps its identity and takes these
        // extras, so a freshly built one can cancel the alarm set earlier.
        return PendingIntent.getBroadcast(choiceScriptActivity, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Schedules the notification alarm, replacing any earlier one.
     */
    @JavascriptInterface
    public void scheduleNotification(long secondsUntilNextEpisode) {
        // The delay gets six extra seconds; for example, 60 seconds becomes 66 seconds, or 66000
        // ms.
        int safetybuffer = 6; //seconds
        long totalDelay = secondsUntilNextEpisode + safetybuffer;
        long delayMillis = totalDelay * 1000;
        Log.v(choiceScriptActivity.LOG_TAG, "scheduleNotification: " + delayMillis);
        // The trigger time is wall-clock based and is used with RTC_WAKEUP, so the alarm can wake
        // the device and moves if the device clock is changed.
        long triggerAtMillis = System.currentTimeMillis() + delayMillis;
        AlarmManager alarmManager = (AlarmManager) choiceScriptActivity.getSystemService(Context.ALARM_SERVICE);

        // remove the old
        alarmManager.cancel(pendingIntent());
        // set a new one
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent());
        Log.v(choiceScriptActivity.LOG_TAG, "scheduled");
    }

    @JavascriptInterface
    public void cancelNotification() {
        Log.v(choiceScriptActivity.LOG_TAG, "request to cancel notification");
        // A cancel request that arrives while the app is not in the foreground is ignored, and the
        // scheduled alarm stays.
        if (isAppOnForeground()) {
            // remove the old
            Log.v(choiceScriptActivity.LOG_TAG, "canceling");
            AlarmManager alarmManager = (AlarmManager) choiceScriptActivity.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent());
        }
    }

    private boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) choiceScriptActivity.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list counts as not being in the foreground, so nothing is cancelled.
        if (appProcesses == null) {
            Log.v(choiceScriptActivity.LOG_TAG, "Null process list");
            return false;
        }
        final String packageName = choiceScriptActivity.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // A process counts only if it is foreground and its name equals the package name,
            // which is the app's default process.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
