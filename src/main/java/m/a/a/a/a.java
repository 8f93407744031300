package m.a.a.a;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Stores single values in the app's default shared preferences, applied at once.
 */
public class a {

	public static void a(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
	}

	public static void a(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
	}
}
