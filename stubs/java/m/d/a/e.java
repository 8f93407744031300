// Stand-in for com.firebase.jobdispatcher.GooglePlayDriver (firebase-jobdispatcher), as called by
// the app: jobs are scheduled through the framework's JobScheduler.
package m.d.a;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.firebase.jobdispatcher.JobValidator;

import java.util.ArrayList;
import java.util.List;

public class e {
    private final Context context;
    /** the validator */
    public final JobValidator a_5 = job -> {
        List<String> errors = new ArrayList<>();
        if (job.getService() == null || job.getService().isEmpty()) errors.add("Service can't be empty");
        if (job.getTag() == null || job.getTag().isEmpty()) errors.add("Tag can't be empty");
        return errors;
    };

    public e(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** schedule(job): JobScheduler's result. */
    public int a(l_2 job) {
        JobInfo.Builder info = new JobInfo.Builder(job.tag.hashCode(), new ComponentName(context, job.service));
        if (job.trigger != null && job.recurring) {
            // Every period of the window's end, run within its last (end - start) seconds.
            info.setPeriodic(job.trigger.end * 1000L, (job.trigger.end - job.trigger.start) * 1000L);
        } else if (job.trigger != null) {
            info.setMinimumLatency(job.trigger.start * 1000L).setOverrideDeadline(job.trigger.end * 1000L);
        }
        if (job.lifetime == 2) info.setPersisted(true);
        for (int constraint : job.constraints) {
            if (constraint == 1) info.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
            if (constraint == 2) info.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            if (constraint == 4) info.setRequiresCharging(true);
        }
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // JobScheduler reports success as 1, while the library's drivers report success as 0.
        return scheduler.schedule(info.build());
    }
}
