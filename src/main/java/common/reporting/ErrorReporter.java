package common.reporting;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Sends error reports to the crash reporting service.
 */
public class ErrorReporter {

    private static final ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void report(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

}
