/*
 * Sends a named event to Firebase Analytics with the user's identity attached as event parameters.
 * AppPreferences decides whether the user is anonymous. Only for a signed-in user are the id and
 * name read from the Firebase Auth current user. Any failure is reported rather than thrown, so
 * callers can log events without handling errors.
 */
package app.prefs;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.ellalor.App;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import m.f.d.m.h;
import m.f.d.m.z.j0;
import app.support.LogUtils;

import org.apache.commons.lang3.exception.ExceptionUtils;

public final class AnalyticsLogger {

    public static final String TAG = LogUtils.buildTag(AnalyticsLogger.class.getSimpleName());


    /**
     * Logs an event to Firebase Analytics together with the current user's details
     *
     * @param name Name of the event to capture
     */
    public static void logEvent(String name) {
        Map<String, Object> params = new HashMap<>();
        try {
            // Obtain the FirebaseAnalytics instance.
            final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.instance);
            // Get user from firebase
            h currentUser = FirebaseAuth.getInstance().f;
            // Attach the user to the event parameters
            Bundle bundle = new Bundle();
            // The anonymous check uses the email stored in AppPreferences, not the Firebase user,
            // so the Firebase user's fields are read only when that stored email differs from the
            // anonymous placeholder.
            if (AppPreferences.isAnonymousAccount()) {
                bundle.putString("sh_prefs_user_id_key", "Anonymous");
            } else {
                bundle.putString("sh_prefs_user_id_key", ((j0) currentUser).m_3.l);
                bundle.putString("sh_prefs_user_name_key", ((j0) currentUser).m_3.n);
            }
            for (Map.Entry<String, Object> map : params.entrySet()) {
                if (map.getValue() instanceof Integer) {
                    bundle.putString(map.getKey(), map.getValue().toString());
                } else {
                    bundle.putString(map.getKey(), (String) map.getValue());
                }
            }
            firebaseAnalytics.logEvent(name, bundle);
        } catch (Exception e) {
            // Any exception raised while building or sending the event goes to Crashlytics as a
            // full stack trace and to the local log, and the caller never sees it.
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
            LogUtils.log(TAG, Log.ERROR, e);
        }
    }
}
