// Stand-in for hotchemi android-rate AppRate (android-rate) under its shrunk name, as called by
// the app: g is the shared instance made by a(context); a the context, b the dialog options,
// c install days, d launch times, e remind interval (days), f debug. a() (monitor) records the
// install date and counts launches in the "android_rate_pref_file" preferences that the app
// reads. The static a(date, days) tells whether that many days have passed since the date.
package p.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class a {

    static final String PREF_FILE = "android_rate_pref_file";
    static final String KEY_INSTALL_DATE = "android_rate_install_date";
    static final String KEY_LAUNCH_TIMES = "android_rate_launch_times";
    static final String KEY_IS_AGREE_SHOW_DIALOG = "android_rate_is_agree_show_dialog";
    static final String KEY_REMIND_INTERVAL = "android_rate_remind_interval";

    public static a g;

    public final Context a;
    public final e b = new e();
    public int c = 10;
    public int d = 10;
    public int e = 1;
    public boolean f;

    private a(Context context) {
        this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** with(context): one instance per application (Robolectric makes a new one for each test). */
    public static a a(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (g == null || g.a != app) {
            synchronized (a.class) {
                if (g == null || g.a != app) {
                    g = new a(context);
                }
            }
        }
        return g;
    }

    /** setInstallDays. */
    public a a(int installDays) {
        this.c = installDays;
        return this;
    }

    /** monitor(): the first launch stores the install date; every launch is counted. */
    public void a() {
        SharedPreferences prefs = preferences(a);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, new Date().getTime());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    /** isOverDate(date, days). */
    public static boolean a(long date, int threshold) {
        return new Date().getTime() - date >= threshold * 24L * 60 * 60 * 1000;
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }
}
