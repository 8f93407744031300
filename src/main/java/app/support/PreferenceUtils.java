package app.support;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes single values into the app's default shared preferences.
 */
public final class PreferenceUtils {

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
