/*
 * On the boot-completed broadcast, sets a weekly alarm that wakes the device and sends
 * LanrovanReminderReceiver a broadcast. The first trigger is a Friday LanrovanTime built from the
 * reminder time stored in AppPreferences. Broadcasts with any other action are only logged.
 */
package com.ellalor.support.alarm.lanrovan.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Locale;

import app.prefs.AppPreferences;
import app.lanrovan.reminder.LanrovanTime;
import app.support.LogUtils;

public class LanrovanReminderBootReceiver extends BroadcastReceiver {

    public static final String LOG_TAG = LogUtils.buildTag( LanrovanReminderBootReceiver.class
            .getSimpleName() );

    @Override
    public void onReceive( final Context context, final Intent intent ) {
        // The log line is written for every broadcast, before the action is checked.
        LogUtils.logError( LOG_TAG, "Broadcasting reminder at : ",
                Calendar.getInstance( Locale.getDefault() ).getTime() );
        if ( intent.getAction().equals( Intent.ACTION_BOOT_COMPLETED ) ) {
            final AlarmManager alarmManager = ( AlarmManager ) context.getSystemService( context.ALARM_SERVICE );
            // If no AlarmManager is returned, no alarm is set.
            if ( alarmManager != null ) {
                // The weekday is always Friday here; only the time of day comes from
                // AppPreferences.getReminderTime(). RTC_WAKEUP treats the trigger as wall-clock
                // time and wakes the device to deliver it.
                final LanrovanTime reminderAt = new LanrovanTime( Calendar.FRIDAY, AppPreferences.getReminderTime() );
                // FLAG_CANCEL_CURRENT drops any existing PendingIntent for request code 5002, so
                // the alarm always carries a fresh one. The interval is one week.
                alarmManager.setRepeating( AlarmManager.RTC_WAKEUP, reminderAt.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY * 7, PendingIntent.getBroadcast( context, 5002,
                                new Intent( context, LanrovanReminderReceiver.class ),
                                PendingIntent.FLAG_CANCEL_CURRENT ) );
            }
        }
    }
}
