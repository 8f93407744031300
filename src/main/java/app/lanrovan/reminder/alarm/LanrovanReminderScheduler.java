/*
 * Schedules, cancels and times the weekly Friday reminder. scheduleReminder and rescheduleReminder
 * build a LanrovanTime from AppPreferences.getReminderTime, arm it through scheduleAt under
 * request code 5002, and then arm the LanrovanChecker alarm the same way; cancelReminder undoes
 * both. resolveLocationTime derives a reminder time from sunset at the device location, stores it
 * with setAutoReminderTime and returns it. When location is not used, it falls back to the custom
 * reminder time.
 */
package app.lanrovan.reminder.alarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.preference.PreferenceManager;

import com.ellalor.App;
import com.ellalor.support.alarm.lanrovan.reminder.LanrovanReminderBootReceiver;
import com.ellalor.support.alarm.lanrovan.checker.LanrovanCheckerBootReceiver;
import com.ellalor.support.alarm.lanrovan.reminder.LanrovanReminderReceiver;
import com.ellalor.support.services.LocationFinderService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.db.contract.RecentsHymnalsTable;
import app.prefs.AppPreferences;
import app.lanrovan.checker.LanrovanChecker;
import app.lanrovan.reminder.LanrovanTime;
import app.support.DateUtils2;
import app.support.LogUtils;
import app.support.PermissionUtils;


import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * Same scheme as LanrovanChecker, but fires LanrovanReminderReceiver on Friday at the user's
 * reminder time. It can also derive that time from sunset.
 */
public class LanrovanReminderScheduler {
    public static final String TAG = LogUtils.buildTag(LanrovanReminderScheduler.class.getSimpleName());

    public Context context;
    public AlarmManager alarmManager;

    public PendingIntent pendingIntent;

    public LanrovanReminderScheduler(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(this.context, LanrovanReminderReceiver.class);

        // Request code 5002 and LanrovanReminderReceiver identify this PendingIntent, separate
        // from the checker's 5001. FLAG_CANCEL_CURRENT gives each instance a fresh one.
        pendingIntent = PendingIntent.getBroadcast(this.context,
                5002, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * True only when the stored auto-reminder flag is on (default false) and PermissionUtils
     * reports no need to show the location rationale. The flag is read through App.instance;
     * activity serves only the permission check.
     */
    public static boolean isEnabled(Activity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
        return sharedPreferences.getBoolean("sh_prefs_lanrovan_auto_reminder_enabled_key",
                false)
                && !PermissionUtils.shouldShowLocationRationale(activity);
    }

    /**
     * Cancels any earlier reminder alarm, disables the boot receiver, pushes the time at least a
     * minute ahead, arms a 7-day RTC_WAKEUP repeat, and then enables the boot receiver again.
     */
    public final void scheduleAt(LanrovanTime lanrovanTime) {
        alarmManager.cancel(pendingIntent);

        ComponentName receiver = new ComponentName(context, LanrovanReminderBootReceiver.class);
        context.getPackageManager().setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        lanrovanTime.advanceToFuture();
        LogUtils.logError(TAG, "Scheduling lanrovan reminder at : ", lanrovanTime.calendar.getTime());

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, lanrovanTime.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY * 7, pendingIntent);

        ComponentName receiverName = new ComponentName(context, LanrovanReminderBootReceiver.class);

        context.getPackageManager().setComponentEnabledSetting(receiverName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

    }

    /**
     * Unlike scheduleReminder, this steps the target with nextDayOfWeek before scheduleAt, and
     * moves the checker forward the same way. Neither runs while the reminder preference is off.
     */
    public static void rescheduleReminder() {
        if (AppPreferences.isLanrovanReminderEnabled()) {
            LanrovanReminderScheduler scheduler = new LanrovanReminderScheduler(App.instance);
            LanrovanTime time = new LanrovanTime(Calendar.FRIDAY, AppPreferences.getReminderTime());
            DateUtils2.nextDayOfWeek(time.calendar, time.dayOfWeek);
            scheduler.scheduleAt(time);
            LanrovanChecker.rescheduleChecker();
        }
    }

    /**
     * Arms the nearest Friday at the stored reminder time that is more than a minute ahead, then
     * the checker for Friday 08:00. The preference is checked here and again inside
     * scheduleChecker.
     */
    public static void scheduleReminder() {
        if (AppPreferences.isLanrovanReminderEnabled()) {
            LanrovanReminderScheduler scheduler = new LanrovanReminderScheduler(App.instance);
            LanrovanTime time = new LanrovanTime(Calendar.FRIDAY, AppPreferences.getReminderTime());
            scheduler.scheduleAt(time);
            LanrovanChecker.scheduleChecker();
        }
    }

    /**
     * Turns the reminder off: cancels the reminder and checker alarms and disables both boot
     * receivers, so nothing re-arms them after a reboot.
     */
    public static void cancelReminder() {
        // A fresh instance is enough to cancel, because its PendingIntent has the same receiver
        // and request code as the one the alarm was set with.
        LanrovanReminderScheduler scheduler = new LanrovanReminderScheduler(App.instance);
        scheduler.alarmManager.cancel(scheduler.pendingIntent);
        LanrovanChecker checker = new LanrovanChecker(App.instance);
        checker.alarmManager.cancel(checker.pendingIntent);
        // These steps run regardless of the preference, so cancelling works even after the
        // preference has been switched off.
        PackageManager packageManager = App.instance.getPackageManager();
        packageManager.setComponentEnabledSetting(new ComponentName(App.instance, LanrovanReminderBootReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(new ComponentName(App.instance, LanrovanCheckerBootReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    public static String resolveLocationTime(Activity activity) {
        // The custom time is what gets returned when the rationale is pending, no provider is
        // available, or a step throws before the sunset time is formatted.
        String reminder = AppPreferences.getCustomReminderTime();
        try {

            boolean gpsDenied = PermissionUtils.shouldShowLocationRationale(activity);

            if (!gpsDenied) {
                LocationFinderService finder = new LocationFinderService(activity);

                if (finder.providerAvailable) {
                    // The stored reminder time only supplies the hour and minute that decide which
                    // Friday is used; the value returned is sunset, not this time.
                    String time = AppPreferences.getReminderTime();
                    int hour = DateUtils2.getHour(time, "HH:mm");
                    int minute = DateUtils2.getMinute(time, "HH:mm");

                    // Builds the same upcoming Friday that LanrovanTime targets, so sunset is
                    // computed for the day the reminder fires.
                    Calendar cal = Calendar.getInstance(Locale.getDefault());
                    cal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                    cal.set(Calendar.HOUR_OF_DAY, hour);
                    cal.set(Calendar.MINUTE, minute);
                    cal.set(Calendar.SECOND, 0);

                    Calendar nowAhead = Calendar.getInstance(Locale.getDefault());
                    // The one-minute margin mirrors LanrovanTime.advanceToFuture.
                    nowAhead.set(Calendar.MINUTE, nowAhead.get(Calendar.MINUTE) +1);

                    // Example: on Friday at 20:00 with 18:00 stored, Friday 18:00 is behind
                    // nowAhead (20:01). nextDayOfWeek therefore moves it, and the sunset computed
                    // is for the following Friday.
                    if (cal.getTime().before(nowAhead.getTime())) {
                        int nextDay = Calendar.FRIDAY;
                        DateUtils2.nextDayOfWeek(cal, nextDay);
                    }

                    // refresh the stored coordinates from the last known location, if any
                    Location location = finder.lastLocation;
                    // Each coordinate is refreshed only when lastLocation exists; otherwise the
                    // finder's current latitude and longitude are used as they stand.
                    if (location != null) {
                        finder.latitude = location.getLatitude();
                    }
                    double latitude = finder.latitude;
                    Location lastLocation = finder.lastLocation;
                    if (lastLocation != null) {
                        finder.longitude = lastLocation.getLongitude();
                    }

                    // Element 1 of the computeSunTimes result is taken as the sunset for the
                    // chosen Friday at these coordinates.
                    Calendar sunsetCalendar = RecentsHymnalsTable.Utils.computeSunTimes(cal,
                            latitude, finder.longitude)[1];

                    Date sunset = sunsetCalendar.getTime();

                    // Formats in the default time zone with the same HH:mm pattern the reminder
                    // time is parsed with, for example 18:42.
                    reminder = DateFormatUtils.format(sunset, "HH:mm");

                    // The reminder variable already holds the sunset time here, so if storing it
                    // throws, the catch below still returns that sunset value.
                    AppPreferences.setAutoReminderTime(reminder);
                }
            }
        } catch (Exception e) {
            // Logs and reports the failure without rethrowing; the message shows whatever reminder
            // held at that point.
            String message = String.format("An error occurred: time defined to custom time(%s)." +
                    "Please check your GPS or Network", reminder);

            LogUtils.logError(TAG, message, e);

            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));

        }

        return reminder;
    }
}
