/*
 * Runs the reminder scheduler at most once per calendar day. It stores the last day it ran as a
 * dd/MM/yyyy string in the default shared preferences and calls
 * LanrovanReminderScheduler.scheduleReminder only when today's string differs.
 */
package com.ellalor.support.alarm.lanrovan.checker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ellalor.App;

import java.util.Calendar;
import java.util.Locale;

import app.lanrovan.reminder.alarm.LanrovanReminderScheduler;
import app.support.LogUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;

public class LanrovanCheckerReceiver extends BroadcastReceiver {

    public static final String LOG_TAG = LogUtils.buildTag( LanrovanCheckerReceiver.class.getSimpleName() );

    @Override
    public void onReceive( final Context context, final Intent intent ) {
        LogUtils.logError( LOG_TAG, "Receiving from checker at : ",
                Calendar.getInstance( Locale.getDefault() ).getTime() );
        // With nothing stored, the read returns "01/01/1970", so the first broadcast on a fresh
        // install schedules unless today formats to that same string.
        final String dateOfLastCheck = PreferenceManager.getDefaultSharedPreferences( App.instance ).getString(
                "sh_prefs_lanrovan_reminder_last_check_key", "01/01/1970" );
        // This is a plain string comparison: any other day, earlier or later, counts as a change,
        // and a second broadcast on the same day does nothing.
        final boolean dateHasChanged = !StringUtils.equals( DateFormatUtils.format( Calendar.getInstance( Locale.getDefault() )
                .getTime(), "dd/MM/yyyy" ), dateOfLastCheck );
        if ( dateHasChanged ) {
            final String newDateOfLastCheck = DateFormatUtils.format( Calendar.getInstance( Locale.getDefault() )
                    .getTime(), "dd/MM/yyyy" );
            // The key must match the one read above; otherwise the stored date is never seen and
            // every broadcast schedules.
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences( App.instance ).edit();
            editor.putString( "sh_prefs_lanrovan_reminder_last_check_key", newDateOfLastCheck );
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the new date for the next read.
            editor.apply();
            // The date is saved before scheduling, so if scheduleReminder throws, the same day is
            // not retried.
            LanrovanReminderScheduler.scheduleReminder();
        }
    }
}
