// Stand-in for androidx.appcompat.app.AppCompatDelegate (appcompat) under its shrunk name, as
// called by the app: the process-wide night mode and applying it to an activity.
package k.b.k;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.PowerManager;

public class o_2 {

    /** MODE_NIGHT_FOLLOW_SYSTEM (-1); 1 = never night, 2 = always night, 3 = by battery saver. */
    private static int defaultNightMode = -1;

    private final Activity activity;

    public o_2(Activity activity) {
        this.activity = activity;
    }

    /** setDefaultNightMode. */
    public static void c(int mode) {
        defaultNightMode = mode;
    }

    /**
     * applyDayNight: puts the night bits of the default mode into the activity's configuration.
     * Returns whether they changed.
     */
    public boolean a() {
        int night;
        if (defaultNightMode == 1) {
            night = Configuration.UI_MODE_NIGHT_NO;
        } else if (defaultNightMode == 2) {
            night = Configuration.UI_MODE_NIGHT_YES;
        } else if (defaultNightMode == 3) {
            PowerManager power = activity.getSystemService(PowerManager.class);
            night = power != null && power.isPowerSaveMode()
                    ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        } else {
            night = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        }
        Resources res = activity.getResources();
        Configuration conf = new Configuration(res.getConfiguration());
        if ((conf.uiMode & Configuration.UI_MODE_NIGHT_MASK) == night) {
            return false;
        }
        conf.uiMode = (conf.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
        res.updateConfiguration(conf, res.getDisplayMetrics());
        return true;
    }
}
