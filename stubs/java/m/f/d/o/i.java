// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics) under
// its shrunk name, as called by the app.
package m.f.d.o;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class i extends FirebaseCrashlytics {
    private static final i instance = new i();

    /** getInstance() */
    public static i a() {
        return instance;
    }

    /** log(message) */
    public void a(String message) {
        log(message);
    }
}
