/*
 * Date helpers built on two shared SimpleDateFormat instances made once in the static block: a
 * default-zone day format and a UTC timestamp format with milliseconds. Each parse and format
 * method catches every exception, logs it and returns null, while getHour and getMinute return 0
 * instead. Callers must therefore treat null or 0 as possible failure.
 */
package app.support;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils2 {
    public static final String TAG = LogUtils.buildTag(DateUtils2.class.getSimpleName());

    /* START DATE FORMATTER */
    public static SimpleDateFormat dateFormat;
    public static SimpleDateFormat utcDateTimeFormat;

    static {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        dateFormat = dateFormat;

        if (utcDateTimeFormat == null) {
            utcDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
            utcDateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        utcDateTimeFormat = utcDateTimeFormat;
    }

    /**
     * Cuts a date to midnight in the default zone by formatting it as yyyy-MM-dd and parsing that
     * back; for example, 14:30 on some day becomes 00:00 on the same day. A null date makes
     * formatDate return null, so the result is null.
     */
    public static Date normalizeDate(Date date) {
        Date normalized = null;
        try {
            String dateString = formatDate(date);
            if (dateString != null) {
                normalized = dateFormat.parse(dateString);
            }
        } catch (Exception ex) {
            LogUtils.log(TAG, Log.ERROR, ex);
        }
        return normalized;
    }

    public static String formatDate(Date date) {
        String formatted = null;
        try {
            formatted = dateFormat.format(date);
        } catch (Exception ex) {
            LogUtils.log(TAG, Log.ERROR, ex);
        }
        return formatted;
    }

    /**
     * Parses text in the yyyy-MM-dd'T'HH:mm:ss.SSS form as UTC. Text without the millisecond part
     * fails and gives null.
     */
    public static Date parseUtcDateTime(String value) {
        Date normalized = null;
        try {
            normalized = utcDateTimeFormat.parse(value);
        } catch (Exception ex) {
            LogUtils.log(TAG, Log.ERROR, ex);
        }
        return normalized;
    }

    public static String formatUtcDateTime(Date value) {
        String formatted = null;
        try {
            formatted = utcDateTimeFormat.format(value);
        } catch (Exception ex) {
            LogUtils.log(TAG, Log.ERROR, ex);
        }
        return formatted;
    }

    /**
     * Moves the given calendar forward in place, one day at a time, to the next matching weekday
     * strictly after its current day. If it is already that weekday it steps one day first, so a
     * Monday asked for Monday returns the following Monday. The same mutated instance is returned.
     */
    public static Calendar nextDayOfWeek(Calendar date, int dayOfWeek) {
        if (date.get(Calendar.DAY_OF_WEEK) == dayOfWeek) {
            date.add(Calendar.DATE, 1);
        }
        while (date.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
            date.add(Calendar.DATE, 1);
        }
        return date;
    }

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Parses the time with the given pattern and reads the 24-hour field in the default zone; for
     * example, "19:45" with "HH:mm" gives 19. Any error returns 0, which looks the same as
     * midnight.
     */
    public static int getHour(String inputTime, String inputDateFormat) {
        int hour = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat(inputDateFormat, Locale.getDefault());
            Date date = format.parse(inputTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
        } catch (Exception ex) {
            LogUtils.log(TAG, Log.ERROR, ex);
        }
        return hour;
    }

    /**
     * Same steps as getHour but reads the minute field; "19:45" with "HH:mm" gives 45, and failure
     * gives 0.
     */
    public static int getMinute(String inputTime, String inputDateFormat) {
        int minute = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat(inputDateFormat, Locale.getDefault());
            Date date = format.parse(inputTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            minute = calendar.get(Calendar.MINUTE);
        } catch (Exception ex) {
            LogUtils.log(TAG, Log.ERROR, ex);
        }
        return minute;
    }

}
