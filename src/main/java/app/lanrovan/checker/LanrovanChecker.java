/*
 * Arms a weekly RTC_WAKEUP alarm for the Lanrovan checker. Each static entry point first checks
 * AppPreferences.isLanrovanReminderEnabled, then builds a checker bound to App.instance and a
 * Friday 08:00 LanrovanTime, and calls scheduleAt. scheduleAt replaces any earlier alarm and
 * leaves LanrovanCheckerBootReceiver enabled once the new alarm is set. The two entry points
 * differ only in whether the target Friday is stepped forward before scheduling.
 */
package app.lanrovan.checker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ellalor.App;
import com.ellalor.support.alarm.lanrovan.checker.LanrovanCheckerBootReceiver;
import com.ellalor.support.alarm.lanrovan.checker.LanrovanCheckerReceiver;

import java.util.Calendar;

import app.prefs.AppPreferences;
import app.lanrovan.reminder.LanrovanTime;
import app.support.DateUtils2;
import app.support.LogUtils;

/**
 * Keeps a repeating alarm that fires LanrovanCheckerReceiver on Friday at 08:00. Its boot receiver
 * is toggled around the rescheduling.
 */
public class LanrovanChecker {

    public static final String TAG = LogUtils.buildTag(LanrovanChecker.class.getSimpleName());

    public Context context;
    public AlarmManager alarmManager;

    public PendingIntent pendingIntent;


    public LanrovanChecker(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(this.context, LanrovanCheckerReceiver.class);

        // Request code 5001 and the receiver class identify this PendingIntent, which keeps it
        // apart from the reminder's 5002. FLAG_CANCEL_CURRENT replaces any earlier one with the
        // same identity, so each instance holds a fresh PendingIntent for cancel and setRepeating
        // to use.
        pendingIntent = PendingIntent.getBroadcast(this.context,
                5001, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Unlike scheduleChecker, this passes the target through DateUtils2.nextDayOfWeek before
     * scheduleAt, which then applies advanceToFuture as well.
     */
    public static void rescheduleChecker() {
        if (AppPreferences.isLanrovanReminderEnabled()) {
            LanrovanChecker checker = new LanrovanChecker(App.instance);
            LanrovanTime time = new LanrovanTime(Calendar.FRIDAY, "08:00");
            DateUtils2.nextDayOfWeek(time.calendar, time.dayOfWeek);
            checker.scheduleAt(time);
        }
    }

    public final void scheduleAt(LanrovanTime lanrovanTime) {
        // Clears any alarm set earlier with a matching PendingIntent, so rescheduling replaces the
        // weekly alarm instead of adding a second one.
        alarmManager.cancel(pendingIntent);

        ComponentName receiver = new ComponentName(context, LanrovanCheckerBootReceiver.class);
        context.getPackageManager().setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        // Makes the first trigger lie at least a minute ahead. getTimeInMillis below runs
        // advanceToFuture again on the same calendar, so the logged and the armed times agree.
        lanrovanTime.advanceToFuture();
        LogUtils.logError(TAG, "Scheduling lanrovan checker at : ", lanrovanTime.calendar.getTime());

        // The repeat interval is one week, so the alarm fires again on the same weekday and time.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, lanrovanTime.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY * 7, pendingIntent);

        // The boot receiver is enabled again only after the alarm is set, and it stays enabled
        // until cancelReminder disables it.
        ComponentName receiverName = new ComponentName(context, LanrovanCheckerBootReceiver.class);

        context.getPackageManager().setComponentEnabledSetting(receiverName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

    }

    /**
     * Targets the nearest Friday 08:00 that is more than a minute ahead, as resolved inside
     * scheduleAt. Nothing is scheduled while the reminder preference is off.
     */
    public static void scheduleChecker() {
        if (AppPreferences.isLanrovanReminderEnabled()) {
            LanrovanChecker checker = new LanrovanChecker(App.instance);
            LanrovanTime time = new LanrovanTime(Calendar.FRIDAY, "08:00");
            checker.scheduleAt(time);
        }
    }
}
