/*
 * Time picker callback that turns a chosen time into a custom reminder time. It switches off the
 * automatic reminder, saves the time as zero-padded hour:minute text, uploads preferences,
 * reschedules the reminder and recreates the screen. The context passed in must be an Activity,
 * because it is cast for the recreate.
 */
package app.prefs.dialog;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.TimePicker;

import com.ellalor.App;

import java.util.Locale;

import app.prefs.AppPreferences;
import app.support.AppActions;
import app.support.UserSync;
import app.lanrovan.reminder.alarm.LanrovanReminderScheduler;

public class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public Context context;

    public ReminderTimeSetListener(Context context) {
        this.context = context;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Nothing happens when the picker is not on screen.
        if (timePicker.isShown()) {
            // Reads the values back from the picker, using getHour and getMinute from API 23 and
            // the older getters below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hour = timePicker.getHour();
                minute = timePicker.getMinute();
            } else {
                hour = timePicker.getCurrentHour();
                minute = timePicker.getCurrentMinute();
            }

            // Both fields are padded to two digits, so hour 7 and minute 5 give "07:05".
            String timeString = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
            // The automatic reminder is switched off before the custom time is stored and the
            // reminder is scheduled.
            AppPreferences.setLanrovanAutoReminderEnabled(false);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
            editor.putString("sh_prefs_lanrovan_custom_reminder_time_key", timeString);
            editor.apply();
            UserSync.uploadPreferences();

            LanrovanReminderScheduler.scheduleReminder();
            AppActions.recreateActivity((Activity) context);
        }
    }

}
