/*
 * Posts a single reminder notification under ID 412 on the LANROVAN_REMINDER_ID channel.
 * showReminder looks up the default hymn in Repository and, when one exists, builds a
 * PendingIntent that opens HymnActivity for it. It then sets up the channel on newer Android
 * versions, builds the notification, and either sends it down the side-channel path or posts it
 * directly. With no default hymn the notification still posts, but with no intent attached.
 */
package app.lanrovan.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import com.ellalor.R;
import com.ellalor.activities.HymnActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import j.a.b.i.d;

import app.data.Repository;
import app.library.Model;
import app.prefs.AppPreferences;
import app.support.LogUtils;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Builds and posts the Lanrovan reminder notification. Any exception is caught and reported, so a
 * failing step drops the notification instead of reaching the caller.
 */
public class LanrovanNotifier {

    private static final String TAG = LogUtils.buildTag(LanrovanNotifier.class.getSimpleName());

    private static final int NOTIFICATION_ID = 412;
    private static final String LANROVAN_REMINDER_ID = "LANROVAN_REMINDER_ID";

    public static void showReminder(Context context) {
        try {
            k.i.h.o_2 compat = new k.i.h.o_2(context);
            PendingIntent pendingIntent = null;

            // A null default hymn leaves pendingIntent null, which later skips both places where
            // the intent would be attached.
            Model reminder = Repository.getDefaultHymn();
            if (reminder !=null) {
                Intent intent = new Intent(context, HymnActivity.class);
                // The extras name the hymn, ask for its tune to auto-play and tag the launch with
                // source code 102.
                intent.putExtra("args_hymn_id", (String) reminder.getId());
                intent.putExtra("args_auto_play_tune", true);
                intent.putExtra("args_activity_source", 102);

                // NEW_TASK is required to start an activity from outside an activity context.
                // CLEAR_TASK drops any existing task, so the hymn screen opens on its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // Request code 101 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
                // its extras, so it carries the latest default hymn.
                pendingIntent = PendingIntent.getActivity(context, 101,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Notification channels exist only from Android O (API 26). Only there is the
            // high-importance channel set up, with lights, the status colour, vibration and public
            // lock-screen visibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CharSequence name = context.getString(R.string.sh_lanrovan_reminder_channel);
                    String channelId = LANROVAN_REMINDER_ID;
                    NotificationChannel mChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    mChannel.setLightColor(AppPreferences.getStatusColor());
                    // The values are millisecond durations alternating off and on, starting with
                    // off. That gives three 500 ms pauses around two 1000 ms vibrations, 3500 ms
                    // in total.
                    mChannel.setVibrationPattern(new long[]{500, 1000, 500, 1000, 500});
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        compat.b.createNotificationChannel(mChannel);
                    }
                }
            }

            k.i.h.k_2 builder = new k.i.h.k_2(context, LANROVAN_REMINDER_ID);

            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.sh_login_logo);

            // accent color
            builder.F = AppPreferences.getStatusColor();
            // small icon
            builder.setSmallIcon(R.drawable.ic_notification_logo);
            // high priority
            builder.G = 1;
            builder.a(Notification.FLAG_ONLY_ALERT_ONCE, true);
            builder.b(context.getString(R.string.sh_lanrovan_reminder_title));
            builder.a(context.getString(R.string.sh_lanrovan_reminder_description));
            builder.G = 1;
            builder.a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            builder.a(bmp);

            // When a hymn was found, the same PendingIntent is stored on the builder twice: once
            // directly, and once with the upper-cased sing-answer label.
            if (pendingIntent != null) {
                builder.g = pendingIntent;

                builder.a(0, context.getString(R.string.sh_dialog_sing_answer).toUpperCase(),
                        pendingIntent);
            }

            Notification notification = builder.a();


            // The android.support.useSideChannel extra picks the branch. In the direct branch, the
            // fixed ID 412 and null tag make each post replace the previous reminder rather than
            // stack a new one.
            if (notification != null) {
                Bundle extras = d.a(notification);
                boolean useSideChannel = extras != null
                        && extras.getBoolean("android.support.useSideChannel");

                if (useSideChannel) {
                    compat.a(new k.i.h.o_2.a(compat.a_5
                            .getPackageName(), NOTIFICATION_ID, null, notification));
                    compat.b.cancel(null, NOTIFICATION_ID);

                } else {
                    compat.b.notify(null, NOTIFICATION_ID, notification);

                }
            }

        } catch (Exception e) {
            // Only the stack trace goes to Crashlytics. The exception is not rethrown, so callers
            // cannot tell whether a notification was shown.
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
        }
    }

}
