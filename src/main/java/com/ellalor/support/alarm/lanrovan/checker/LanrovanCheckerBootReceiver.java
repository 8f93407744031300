/*
 * On the boot-completed broadcast, sets a repeating alarm that wakes the device and sends
 * LanrovanCheckerReceiver a broadcast once a week, starting from a LanrovanTime built for Friday
 * at "08:00". Broadcasts with any other action are only logged.
 */
package com.ellalor.support.alarm.lanrovan.checker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Locale;

import app.lanrovan.reminder.LanrovanTime;
import app.support.LogUtils;

public class LanrovanCheckerBootReceiver extends BroadcastReceiver {

    public static final String LOG_TAG = LogUtils.buildTag( LanrovanCheckerBootReceiver.class
            .getSimpleName() );

    @Override
    public void onReceive( final Context context, final Intent intent ) {
        // This runs before the action check and uses logError, so every broadcast received here
        // leaves a line in the error log.
        LogUtils.logError( LOG_TAG, "Broadcasting checker at : ",
                Calendar.getInstance( Locale.getDefault() ).getTime() );
        if ( intent.getAction().equals( Intent.ACTION_BOOT_COMPLETED ) ) {
            final AlarmManager alarmManager = ( AlarmManager ) context.getSystemService( context.ALARM_SERVICE );
            // getSystemService may return null; in that case no alarm is set and nothing retries.
            if ( alarmManager != null ) {
                // RTC_WAKEUP treats the trigger as wall-clock time and wakes the device. Flags 0
                // let an existing matching PendingIntent be reused as it is rather than replaced.
                final LanrovanTime checkerAt = new LanrovanTime( Calendar.FRIDAY, "08:00" );
                // The first run comes from the LanrovanTime and the repeat interval is one week.
                // Request code 5001 keeps this PendingIntent apart from the reminder's 5002.
                alarmManager.setRepeating( AlarmManager.RTC_WAKEUP, checkerAt.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY * 7, PendingIntent.getBroadcast( context, 5001,
                                new Intent( context, LanrovanCheckerReceiver.class ), 0 ) );
            }
        }
    }
}
