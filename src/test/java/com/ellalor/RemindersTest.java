/*
 * Checks the two weekly alarms the app arms, the reminder and the content checker, by reading
 * Robolectric's scheduled alarms and the receivers' enabled states and by calling the receivers'
 * onReceive directly. Each test starts from what was armed at app start, clears alarms as a reboot
 * does, then calls a boot receiver and expects the alarm back at the same Friday time. The static
 * helpers are shared with PreferencesTest. The sunset test sets the default time zone to UTC and
 * puts the old one back.
 */
package com.ellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.ellalor.activities.HymnActivity;
import com.ellalor.activities.PreferenceActivity;
import com.ellalor.testing.SampleLibrary;
import com.ellalor.support.alarm.lanrovan.checker.LanrovanCheckerBootReceiver;
import com.ellalor.support.alarm.lanrovan.checker.LanrovanCheckerReceiver;
import com.ellalor.support.alarm.lanrovan.reminder.LanrovanReminderBootReceiver;
import com.ellalor.support.alarm.lanrovan.reminder.LanrovanReminderReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.TimeZone;

import app.data.Repository;
import app.prefs.AppPreferences;

/**
 * The weekly reminder (request 5002) and the Friday content checker (request 5001): armed when the
 * app starts, fired by their receivers, and armed again after a reboot.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * Returns the application Robolectric created for the test, used for system services, the
     * package manager and shared preferences.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The alarm whose PendingIntent targets receiver, or null. */
    static ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        // Matches on the class of each PendingIntent's saved intent and returns the first match;
        // intents with no component are skipped, and null means no alarm targets the receiver.
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent target = shadowOf(alarm.operation).getSavedIntent();
            if (target.getComponent() != null && target.getComponent().getClassName().equals(receiver.getName())) {
                return alarm;
            }
        }
        return null;
    }

    /** The alarm fires on Friday at time and repeats weekly. */
    static void assertFridayAt(ShadowAlarmManager.ScheduledAlarm alarm, String time) {
        // INTERVAL_DAY times 7 is 604,800,000 ms. The trigger time is read in the default time
        // zone, so the string depends on it; hour 7 and minute 5 give "07:05" through the
        // zero-padded format.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(Calendar.FRIDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(time, String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
    }

    /** What a reboot does to alarms. */
    static void dropAlarms() {
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Cancels each scheduled alarm by its PendingIntent, so alarmFor returns null for every
        // receiver until something arms again.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            alarms.cancel(alarm.operation);
        }
    }

    /**
     * Returns the receiver's PackageManager COMPONENT_ENABLED_STATE value.
     */
    static int enabledState(Class<?> receiver) {
        return app().getPackageManager().getComponentEnabledSetting(new ComponentName(app(), receiver));
    }

    @Test
    public void weeklyReminderIsArmedAtStartFiresItsNotificationAndReturnsAfterBoot() {
        // App.onCreate armed it: Friday at the default custom time, boot receiver on.
        ShadowAlarmManager.ScheduledAlarm reminder = alarmFor(LanrovanReminderReceiver.class);
        assertNotNull(reminder);
        // The reminder's PendingIntent uses request code 5002; the default 18:00 is read before
        // anything changes settings.
        assertEquals(5002, shadowOf(reminder.operation).getRequestCode());
        assertFridayAt(reminder, "18:00");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, enabledState(LanrovanReminderBootReceiver.class));

        // The alarm fires: the notification opens the default hymn, and the alarm stays armed.
        SampleLibrary.load();
        // onReceive gets the alarm's own saved intent; the sample library is loaded first so a
        // default hymn exists for the notification.
        new LanrovanReminderReceiver().onReceive(app(), shadowOf(reminder.operation).getSavedIntent());
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 412; its content intent must open HymnActivity on
        // the default hymn's id with auto-play on.
        Notification notification = shadowOf(manager).getNotification(412);
        assertEquals(app().getString(R.string.sh_lanrovan_reminder_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HymnActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(Repository.getDefaultHymn().getId(), opens.getStringExtra("args_hymn_id"));
        assertTrue(opens.getBooleanExtra("args_auto_play_tune", false));
        assertNotNull(alarmFor(LanrovanReminderReceiver.class));

        // A reboot drops the alarms; the boot receiver arms the reminder again.
        dropAlarms();
        assertNull(alarmFor(LanrovanReminderReceiver.class));
        // Called with ACTION_BOOT_COMPLETED, the boot receiver arms the reminder again at Friday
        // 18:00.
        new LanrovanReminderBootReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertFridayAt(alarmFor(LanrovanReminderReceiver.class), "18:00");
    }

    @Test
    public void fridayCheckerIsArmedAtStartRunsOncePerDayAndReturnsAfterBoot() {
        ShadowAlarmManager.ScheduledAlarm checker = alarmFor(LanrovanCheckerReceiver.class);
        assertNotNull(checker);
        // The checker uses request code 5001 and fires at 08:00, ten hours before the reminder.
        assertEquals(5001, shadowOf(checker.operation).getRequestCode());
        assertFridayAt(checker, "08:00");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, enabledState(LanrovanCheckerBootReceiver.class));

        // Firing runs the scheduler, which arms both alarms again and notes the day.
        dropAlarms();
        // With the alarms dropped, this run must arm both again and store a non-null last-check
        // string.
        new LanrovanCheckerReceiver().onReceive(app(), shadowOf(checker.operation).getSavedIntent());
        assertNotNull(alarmFor(LanrovanReminderReceiver.class));
        assertNotNull(alarmFor(LanrovanCheckerReceiver.class));
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(app())
                .getString("sh_prefs_lanrovan_reminder_last_check_key", null));

        // A second run on the same day does nothing.
        dropAlarms();
        // This run gets a bare intent; with the last-check value already stored the same day,
        // nothing is armed and the reminder alarm stays absent.
        new LanrovanCheckerReceiver().onReceive(app(), new Intent());
        assertNull(alarmFor(LanrovanReminderReceiver.class));

        // After a reboot the checker's boot receiver arms it again.
        new LanrovanCheckerBootReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Only the checker's alarm is checked after its boot receiver runs.
        assertFridayAt(alarmFor(LanrovanCheckerReceiver.class), "08:00");
    }

    @Test
    public void sunsetReminderTakesItsTimeFromTheLastLocation() {
        // The old default zone is kept and restored in finally, so a failing assertion does not
        // leave UTC set for other tests.
        TimeZone zone = TimeZone.getDefault();
        // With UTC, the computed sunset string and the Calendar in assertFridayAt are read in the
        // same zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // On the equator at 90 degrees east the sun sets near 12:00 UTC all the year.
            shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            // Both location permissions are granted and the network provider is enabled with a
            // last known location before the toggle is clicked.
            LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
            Location here = new Location(LocationManager.NETWORK_PROVIDER);
            here.setLatitude(0.0);
            here.setLongitude(90.0);
            shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

            SampleLibrary.signInAnonymously();
            PreferenceActivity activity = PreferencesTest.open(null);
            // Clicking the local reminder toggle makes the screen compute the sunset time from
            // that location.
            PreferencesTest.click(activity.binding.preferenceLocalReminder.toggle);

            String sunset = AppPreferences.getAutoReminderTime();
            // Accepting 11: or 12: leaves room around the estimate near noon; the same time must
            // then be the reminder time, appear in the summary and set the alarm's Friday time.
            assertTrue(sunset, sunset.startsWith("11:") || sunset.startsWith("12:"));
            assertEquals(AppPreferences.getReminderTime(), sunset);
            assertEquals(activity.getString(R.string.sh_lanrovan_local_reminder_time_desc, sunset),
                    activity.binding.preferenceLocalReminder.summary.getText().toString());
            assertFridayAt(alarmFor(LanrovanReminderReceiver.class), sunset);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
