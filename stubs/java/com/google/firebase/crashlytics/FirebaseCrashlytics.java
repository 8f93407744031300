// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics), as
// called by the app: messages are logged.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void log(String message) {
        Log.w("FirebaseCrashlytics", String.valueOf(message));
    }
}
