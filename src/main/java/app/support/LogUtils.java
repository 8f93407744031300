/*
 * Builds prefixed log tags and writes messages to the Android log when the tag and priority are
 * loggable, joining the arguments into one message.
 */
package app.support;

import android.util.Log;

public class LogUtils {
    public static String buildTag(String name){
        // Names longer than 19 characters are cut to 18; for example, "GoogleSignInHelper" (18
        // characters) gives "shm_GoogleSignInHelper".
        return (name.length() > 19) ?  "shm_" + name.substring(0, 18) : "shm_" + name;
    }

    public static void logInfo(String tag, Object... args) {

        LogUtils.log(tag, Log.INFO, null, args);

    }

    public static void logWarning(String tag, Object... args) {

        LogUtils.log(tag, Log.WARN, null, args);

    }

    public static void logError(String tag, Object... args) {

        LogUtils.log(tag, Log.ERROR, null, args);

    }

    public static void log(String tag, int priority, Throwable t, Object... args) {
        if (Log.isLoggable(tag, priority)) {
            String message;
            // One argument with no throwable prints its toString, or "null". Otherwise the
            // non-null arguments are concatenated with no separator, so ("a", null, 3) gives "a3",
            // and a throwable's stack trace follows on a new line.
            if (t == null && args != null && args.length == 1) {
                Object arg = args[0];
                message = arg != null ? arg.toString() : "null";
            } else {
                StringBuilder builder = new StringBuilder();
                if(args != null)
                	for (Object arg : args) {
                	    if (arg != null) {
                	        builder.append(arg);
                	    }
                	}
                if (t != null) {
                    builder.append("\n").append(Log.getStackTraceString(t));
                }
                message = builder.toString();
            }

            Log.println(priority, tag, message);
        }
    }
}
