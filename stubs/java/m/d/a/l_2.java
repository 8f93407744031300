// Stand-in for com.firebase.jobdispatcher.Job (firebase-jobdispatcher), as called by the app.
package m.d.a;

import com.firebase.jobdispatcher.ValidationEnforcer;

public class l_2 {
    final String service;
    final String tag;
    final w_2 trigger;
    final int[] constraints;
    final int lifetime;
    final boolean recurring;

    l_2(b builder) {
        service = builder.b;
        tag = builder.d;
        trigger = builder.e;
        constraints = builder.g == null ? new int[0] : builder.g.clone();
        lifetime = builder.f;
        recurring = builder.j;
    }

    public String getService() {
        return service;
    }

    public String getTag() {
        return tag;
    }

    /** Job.Builder */
    public static class b {
        private final ValidationEnforcer validator;
        /** the JobService class name */
        public String b;
        /** the tag */
        public String d;
        /** the trigger */
        public w_2 e;
        /** the lifetime (1 until the next boot, 2 forever) */
        public int f;
        /** the constraints (1 unmetered network, 2 any network, 4 charging) */
        public int[] g;
        /** replace a scheduled job with the same tag */
        public boolean i;
        /** recurring */
        public boolean j;

        public b(ValidationEnforcer validator) {
            this.validator = validator;
        }

        /** build() */
        public l_2 j() {
            l_2 job = new l_2(this);
            validator.ensureValid(job);
            return job;
        }
    }
}
