/*
 * Holds a weekday plus an HH:mm time as a Calendar in the default locale, and keeps that moment at
 * least a minute in the future. The constructor places the time in the current week, which may
 * already have passed. advanceToFuture runs inside delayMillis and getTimeInMillis before either
 * reads the calendar, and moves the date on through DateUtils2.nextDayOfWeek when needed.
 */
package app.lanrovan.reminder;

import java.util.Calendar;
import java.util.Locale;

import app.support.DateUtils2;

public class LanrovanTime {
    public int dayOfWeek;
    public Calendar calendar;
    public LanrovanTime(int dayOfWeek, String reminderTime) {
        this.dayOfWeek = dayOfWeek;
        int hour = DateUtils2.getHour(reminderTime, "HH:mm");
        int minute = DateUtils2.getMinute(reminderTime, "HH:mm");

        // Only day, hour, minute and second are set, so the milliseconds keep their value from the
        // moment of construction.
        calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
    }

    // moves the time to the next matching weekday when it is less than a minute ahead
    public final void advanceToFuture() {
        Calendar nowAhead = Calendar.getInstance(Locale.getDefault());
        // A lenient Calendar carries minute 60 into the next hour, so 10:59 becomes 11:00.
        // Example: at Friday 07:59:30 with a target of 08:00:00, nowAhead is 08:00:30; the target
        // is before it, so the date moves on.
        nowAhead.set(Calendar.MINUTE, nowAhead.get(Calendar.MINUTE) + 1);
        if (calendar.getTime().before(nowAhead.getTime())) {
            int nextDay = dayOfWeek;
            DateUtils2.nextDayOfWeek(calendar, nextDay);
        }
    }

    public long delayMillis() {
        advanceToFuture();
        Calendar now = Calendar.getInstance(Locale.getDefault());
        // Example: a Friday 08:00 target read on Thursday at 08:00 gives about 86,400,000 ms.
        long delayMs = getTimeInMillis() - now.getTimeInMillis();
        return delayMs;
    }

    public long getTimeInMillis() {
        advanceToFuture();
        return calendar.getTimeInMillis();
    }
}
