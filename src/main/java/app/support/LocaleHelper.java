/*
 * Sets the process-wide default Locale and the context's resource configuration from the language
 * saved in preferences. Any language not in the supported-codes array is replaced by the English
 * code. syncLocale records the application language as the current one before applying it, and
 * initFirstLaunchLanguage seeds the saved language from the system locale once.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import com.ellalor.App;
import com.ellalor.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.prefs.AppPreferences;

public class LocaleHelper {

	public static String applySavedLocale(Context context) {
		String lang = getSupportedLanguage(context, AppPreferences.getApplicationLanguage());

		Locale locale = new Locale(lang);
		// setDefault changes the default Locale for the whole process, not just for this context.
		Locale.setDefault(locale);
		Configuration config = new Configuration();

        // From API 24 on, setLocale is used; older releases have only the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
        } else{
            config.locale = locale;
        }

        Resources resources = context.getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        return lang;
	}

	// sync app locale with saved locale pref
	public static void syncLocale(Context context){
		if(!AppPreferences.getCurrentLanguage().equals(AppPreferences.getApplicationLanguage()))
			// changed from last opening
			AppPreferences.setCurrentLanguage(AppPreferences.getApplicationLanguage());

		applySavedLocale(context);
	}

	// if a language isn't supported fall back to english
	public static String getSupportedLanguage(Context context, String language){
		String languageToLoad = context.getString(R.string.sh_prefs_language_english_code);

		List<String> supportedLanguages =  Arrays.asList(context.getResources().getStringArray(R.array.sh_prefs_languages_codes));
		// A null or unknown code is absent from the list, so the English code is returned. Codes
		// are compared exactly, so their case must match the array's.
		if(supportedLanguages.contains(language)) {  languageToLoad = language; }
		return languageToLoad;
	}

	public static void initFirstLaunchLanguage(){
		// set locale to either english, or system language if supported

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
		// A missing key reads as true, so a fresh install counts as the first launch.
		boolean isFirstLaunchEver = sharedPreferences.getBoolean("sh_prefs_first_app_launch_key", true);

		if (isFirstLaunchEver) {
			// first open -- try to set app language to system language if we support it
			Locale locale = App.instance.getResources().getConfiguration().locale;

			String supportedLanguage = getSupportedLanguage(App.instance, locale.getLanguage().toLowerCase());

			AppPreferences.setApplicationLanguage(supportedLanguage);

			applySavedLocale(App.instance);

			AppPreferences.setFirstAppLaunch(false);
		}
	}
}
