package app.support;

import android.content.Context;

/**
 * Writes single values into the app's default shared preferences, as m.a.a.a.a does.
 */
public final class PreferenceUtils {

    public static void putString(Context context, String key, String value) {
        m.a.a.a.a.a(context, key, value);
    }
}
