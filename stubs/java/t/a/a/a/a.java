// Stand-in for net.danlew.android.joda.JodaTimeAndroid (joda-time-android) under its shrunk name,
// as called by the app: a(context) (init) keeps Joda's default time zone in step with the
// device's, now and whenever the device's time zone changes. The zone data comes from the
// joda-time jar.
package t.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.TimeZone;

import org.joda.time.DateTimeZone;

public class a {

    private static boolean initialized;

    private a() {
    }

    /** init(context). */
    public static synchronized void a(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        applyDeviceZone();
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String id = intent.getStringExtra("time-zone");
                if (id != null) {
                    TimeZone.setDefault(TimeZone.getTimeZone(id));
                }
                applyDeviceZone();
            }
        }, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
    }

    private static void applyDeviceZone() {
        try {
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        } catch (IllegalArgumentException ignored) {
            // a zone Joda does not know keeps Joda's current default
        }
    }
}
