/*
 * Schedules PremiumSyncService as a job. A builder is filled with the service's class name, its
 * TAG and a start window, and the built job is handed to a dispatcher made on App.instance. Any
 * exception while scheduling is written to the Crashlytics log and otherwise ignored.
 */
package app.premium.sync;

import com.firebase.jobdispatcher.ValidationEnforcer;
import com.ellalor.App;
import com.ellalor.support.services.PremiumSyncService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.TimeUnit;

import m.d.a.e;
import m.d.a.l_2;
import m.d.a.w_2;
import app.support.LogUtils;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class PremiumSyncScheduler {
    static {
        LogUtils.buildTag("premium-sync-tag");
    }

    /**
     * Needs App.instance to be set. The window bounds are passed in seconds: 21600 for 6 hours and
     * 46800 for 13 hours.
     */
    public static void schedulePremiumSync(){
        try {
            e dispatcher = new e(App.instance);
            ValidationEnforcer validationEnforcer = new ValidationEnforcer(dispatcher.a_5);
            l_2.b builder = new l_2.b(validationEnforcer);
            builder.b = PremiumSyncService.class.getName();
            builder.d = PremiumSyncService.TAG;
            builder.j = true;
            builder.f = 2;
            // Run once somewhere between 6 and 13 hours from now
            builder.e = w_2.a(
                    (int) TimeUnit.HOURS.toSeconds(6), (int) TimeUnit.HOURS.toSeconds(13));
            builder.i = true;
            builder.g = new int[]{2};
            dispatcher.a(builder.j());
        } catch (Exception ex){
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(ex));
        }
    }
}
