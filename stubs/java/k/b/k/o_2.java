// Stand-in for androidx.appcompat.app.AppCompatDelegate (appcompat) under its shrunk name, as
// called by the app: the process-wide night mode and applying it to an activity. As in appcompat,
// a change of the default mode is applied at once to every live activity, and an activity whose
// night bits change is recreated.
package k.b.k;

import android.app.Activity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.PowerManager;

public class o_2 {

    /** MODE_NIGHT_FOLLOW_SYSTEM (-1); 1 = never night, 2 = always night, 3 = by battery saver. */
    private static int defaultNightMode = -1;

    /** The delegates of the activities created and not yet destroyed. */
    private static final Set<o_2> LIVE = Collections.newSetFromMap(new WeakHashMap<>());

    private final Activity activity;

    public o_2(Activity activity) {
        this.activity = activity;
    }

    /** The activity is created: it takes the default night mode and follows its changes. */
    public void onCreate() {
        synchronized (LIVE) {
            // One process has one application: delegates of another one are gone.
            for (o_2 other : new ArrayList<>(LIVE)) {
                if (other.activity.getApplication() != activity.getApplication()) {
                    LIVE.remove(other);
                }
            }
            LIVE.add(this);
        }
        a();
    }

    /** The activity is destroyed. */
    public void onDestroy() {
        synchronized (LIVE) {
            LIVE.remove(this);
        }
    }

    /** setDefaultNightMode: a new mode is applied to the live activities, which are recreated. */
    public static void c(int mode) {
        if (defaultNightMode == mode) {
            return;
        }
        defaultNightMode = mode;
        List<o_2> live;
        synchronized (LIVE) {
            live = new ArrayList<>(LIVE);
        }
        for (o_2 delegate : live) {
            Activity activity = delegate.activity;
            if (!activity.isFinishing() && !activity.isDestroyed() && delegate.a()) {
                activity.recreate();
            }
        }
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
