/*
 * Handles each reminder alarm by showing the reminder through LanrovanNotifier and then calling
 * LanrovanReminderScheduler.rescheduleReminder.
 */
package com.ellalor.support.alarm.lanrovan.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Locale;

import app.lanrovan.reminder.LanrovanNotifier;
import app.lanrovan.reminder.alarm.LanrovanReminderScheduler;
import app.support.LogUtils;

public class LanrovanReminderReceiver extends BroadcastReceiver {

    public static final String LOG_TAG = LogUtils.buildTag( LanrovanReminderReceiver.class.getSimpleName() );

    @Override
    public void onReceive( final Context context, final Intent intent ) {
        LogUtils.logError( LOG_TAG, "Receiving from reminder at : ",
                Calendar.getInstance( Locale.getDefault() ).getTime() );
        // The reminder is shown first, so it still appears if rescheduling throws afterwards.
        LanrovanNotifier.showReminder( context );
        LanrovanReminderScheduler.rescheduleReminder();
    }
}
