/*
 * Reads and writes the app's settings in the application's default SharedPreferences, each under a
 * fixed string key with a default returned while the key is absent. Defaults come from literals or
 * from string and color resources. Setters store values either through an editor saved with
 * apply() or by passing key and value to a.a. Signed-in state is not stored but derived from the
 * saved email. resetPreferences clears everything and then rewrites, in order, the values that
 * must survive a reset.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.ellalor.App;
import com.ellalor.R;

import java.util.Calendar;

import app.db.contract.RecentsHymnalsTable;
import app.support.UserSync;
import app.support.DateUtils2;
import app.support.AppUtils;
import app.settings.reading.ReadingPreferences;
import m.a.a.a.a;

import org.apache.commons.lang3.StringUtils;

/**
 * Handles interaction with application preference values
 */
public class AppPreferences {

    /**
     * Each getter opens the default SharedPreferences afresh and returns the stored value or, when
     * the key is absent, the default given here; favorite playlist display is off until set.
     */
    public static boolean isFavoritePlaylistDisplayed() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("sh_prefs_favorite_playlist_display_key", Boolean.FALSE);
    }

    public static boolean isNightModeEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("sh_prefs_enable_night_mode", Boolean.FALSE);
    }

    public static boolean isSignedIn() {
        // Signed-in is derived, not stored: it is true whenever the stored email differs from the
        // anonymous placeholder string.
        return !isAnonymousAccount();
    }

    public static boolean isLanrovanReminderEnabled() {
        // Unlike most flags here this defaults to true, so the reminder counts as enabled until
        // something stores false.
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("sh_prefs_lanrovan_reminder_enabled_key", Boolean.TRUE);
    }

    /**
     * Returns a boxed Boolean, but getBoolean never yields null, so callers can unbox it directly.
     */
    public static Boolean isDeviceSyncLearned() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("sh_user_learned_device_sync", Boolean.FALSE);
    }

    public static Boolean isUserPremium() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("sh_prefs_user_premium_key", Boolean.FALSE);
    }

    public static boolean isCustomColorEnabled() {
        // Defaults to true, so custom window colors apply on a fresh install.
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("sh_prefs_windows_enable_custom_color_key", Boolean.TRUE);
    }

    /**
     * Wipes all settings while keeping the language choices, then rewrites what a cleared store
     * must hold: not first launch, database reset pending, a fresh check time and a bumped update
     * display count.
     */
    public static void resetPreferences() {
        // All three language values are read before the clear, since afterwards only their
        // defaults would come back.
        String applicationLanguage = AppPreferences.getApplicationLanguage();
        String currentLanguage = AppPreferences.getCurrentLanguage();
        // When no latest language was ever stored it falls back to the application language, so
        // the restore below writes that instead.
        String latestLanguage = PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("sh_prefs_latest_language_key", AppPreferences.getApplicationLanguage());

        // apply() updates the in-memory store at once and writes to disk later, so the reads and
        // writes that follow already see an empty store.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().clear().apply();

        // Detach the user's sync references
        UserSync.prefsRef = null;
        UserSync.favoritesRef = null;
        UserSync.premiumsRef = null;
        UserSync.tokensRef = null;
        UserSync.songListRef = null;

        // Now set the preferences to acceptable values
        AppPreferences.setFirstAppLaunch(Boolean.FALSE);
        // Restore language preferences
        AppPreferences.setCurrentLanguage(currentLanguage);
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
                .putString("sh_prefs_latest_language_key", latestLanguage).apply();
        AppPreferences.setApplicationLanguage(applicationLanguage);

        // Flag the database for reset
        AppPreferences.setDbReset(Boolean.TRUE);

        // Update the last check time
        AppPreferences.updateLastCheckTime();

        // Increment the update display count
        AppPreferences.incrementUpdateDisplayCount();
    }

    public static void updateLastCheckTime() {
        // The time is kept as a string formatted by DateUtils2, not as a number.
        String now = DateUtils2.formatDate(Calendar.getInstance().getTime());
        a.a(App.instance, "sh_prefs_data_update_last_ckeck_key", now);
    }

    public static String getApplicationLanguage() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("sh_prefs_application_language_key", "en");
    }

    public static String getCurrentLanguage() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("sh_prefs_current_language_key", "en");
    }

    public static String getFavoriteOrganizationLang() {
        // Falls back to the current language, which itself falls back to en, so an untouched
        // install yields en.
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("sh_prefs_favorite_organization_lang_key",
                        AppPreferences.getCurrentLanguage());
    }

    public static int getFavoriteOrganizationStrategy() {
        // Defaults to 3 when no strategy has been stored.
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getInt("sh_prefs_favorite_organization_strategy_key", 3);
    }

    public static String getMetaReleaseFileName() {
        // Both meta file names default to fixed JSON names until their setters override them.
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("prefs_meta_release_key", "library_meta_release.json");
    }

    public static String getMetaUpdaterFileName() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("prefs_meta_updater_key", "library_meta_updater.json");
    }

    public static String getMainTheme() {
        // The default theme code comes from a string resource, not a literal, so it follows the
        // resources.
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("sh_prefs_display_main_theme_key", App.instance.getString(R.string.sh_prefs_main_theme_code_bright));
    }

    public static int getRepeatMode() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getInt("sh_prefs_media_playback_repeat_mode_key", 0);
    }

    public static boolean isShuffleEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("sh_prefs_media_playback_shuffle_enabled_key", false);
    }

    public static ReadingPreferences getDisplayOptions() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
        // Constructor arguments go in the order background theme, font size, font, repeat refrain;
        // every default comes from a string resource except repeat refrain, which is false.
        // setDisplayOptions writes these same four keys.
        return new ReadingPreferences(sharedPreferences.getString("sh_prefs_display_options_theme_key", App.instance.getString(R.string.sh_prefs_reading_background_code_light)),
                sharedPreferences.getString("sh_prefs_display_options_size_key", App.instance.getString(R.string.sh_prefs_font_size_code_small)),
                sharedPreferences.getString("sh_prefs_display_options_font_key", App.instance.getString(R.string.sh_prefs_font_code_advent_pro)),
                sharedPreferences.getBoolean("sh_prefs_display_repeat_refrain_key", Boolean.FALSE));
    }

    public static String getCustomReminderTime() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("sh_prefs_lanrovan_custom_reminder_time_key", "18:00");
    }

    public static String getAutoReminderTime() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("sh_prefs_lanrovan_auto_reminder_time_key", "18:00");
    }

    public static String getReminderTime() {
        // The auto reminder flag defaults to false, so the custom time is used unless auto was
        // turned on; both times default to 18:00, so an untouched install gets 18:00 either way.
        boolean autoReminderEnabled = PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("sh_prefs_lanrovan_auto_reminder_enabled_key", Boolean.FALSE);
        return autoReminderEnabled ? AppPreferences.getAutoReminderTime() : getCustomReminderTime();
    }

    public static int  getStatusColor() {
        // The stored string goes to Color.parseColor, which throws IllegalArgumentException for
        // text it cannot parse; the default is the hex form of the primary_dark color resource.
        // getStatusColorName returns the same string unparsed.
        return Color.parseColor(PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("sh_prefs_windows_status_color", RecentsHymnalsTable.Utils.getColorHex(App.instance, R.color.primary_dark)));
    }

    public static String getStatusColorName() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("sh_prefs_windows_status_color", RecentsHymnalsTable.Utils.getColorHex(App.instance, R.color.primary_dark));
    }

    public static int getToolbarColor() {
        // Same scheme as the status color, using the toolbar key with the primary color as
        // default.
        return Color.parseColor(PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("sh_prefs_windows_toolbar_color", RecentsHymnalsTable.Utils.getColorHex(App.instance, R.color.primary)));
    }

    public static String getToolbarColorName() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("sh_prefs_windows_toolbar_color", RecentsHymnalsTable.Utils.getColorHex(App.instance, R.color.primary));
    }

    public static String getUserEmail() {
        // Defaults to the anonymous placeholder email, which is what isAnonymousAccount compares
        // against.
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("sh_prefs_user_email_key", App.instance.getString(R.string.sh_anonymous_account_email));
    }

    public static String getUserEmailId() {
        // Returns null until saveUser has stored an identifier, so callers must handle null.
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("sh_prefs_user_email_id_key", null);
    }

    public static boolean isHistoryCleanLearning() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("sh_user_history_clean_learning", Boolean.FALSE);
    }

    public static void incrementUpdateDisplayCount() {
        // Reads the count, then stores one more: a stored 4 becomes 5, and a missing key counts as
        // 0 and becomes 1.
        int displayCount = PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getInt("sh_prefs_data_update_display_count_key", 0);
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
                .putInt("sh_prefs_data_update_display_count_key", ++displayCount).apply();
    }

    public static boolean isAnonymousAccount() {
        // An email that was never saved returns the placeholder default and so counts as
        // anonymous.
        return getUserEmail().equals(App.instance.getString(R.string.sh_anonymous_account_email));
    }

    public static boolean isAutoNightModeEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("sh_prefs_enable_auto_night_mode", Boolean.FALSE);
    }

    public static boolean isDataUpdateAvailable() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("sh_prefs_data_update_availability_key", Boolean.FALSE);
    }

    public static boolean isDbReset() {
        // Defaults to true, so a fresh install or a cleared store reports the database as needing
        // reset.
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("sh_prefs_db_reset_key", Boolean.TRUE);
    }

    public static boolean isDeviceSyncEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("sh_prefs_enable_device_sync_key", Boolean.FALSE);
    }

    public static void setApplicationLanguage(String language) {
        // The language setters pass key and value to a.a rather than using an editor here.
        a.a(App.instance, "sh_prefs_application_language_key", language);
    }

    public static void setCurrentLanguage(String language) {
        a.a(App.instance, "sh_prefs_current_language_key", language);
    }

    public static void setDeviceSyncEnabled(boolean enabled) {
        a.a(App.instance, "sh_prefs_enable_device_sync_key", enabled);
    }

    public static void setForceDeviceSync(boolean enabled) {
        a.a(App.instance, "sh_prefs_force_device_sync_key", enabled);
    }

    public static void setFirstAppLaunch(boolean launched) {
        a.a(App.instance, "sh_prefs_first_app_launch_key", launched);
    }

    public static void setMainTheme(String mainTheme) {
        // When AppUtils.isNotEmpty rejects the given theme, the bright theme code from resources
        // is stored in its place.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
                .putString("sh_prefs_display_main_theme_key",
                        !AppUtils.isNotEmpty(mainTheme) ? App.instance.getString(R.string.sh_prefs_main_theme_code_bright) : mainTheme)
                .apply();
    }

    public static void setAutoNightMode(boolean enabled) {
        a.a(App.instance, "sh_prefs_enable_auto_night_mode", enabled);
    }

    public static void setDbReset(boolean reset) {
        a.a(App.instance, "sh_prefs_db_reset_key", reset);
    }

    public static void setFavoriteOrganizationLang(String lang) {
        a.a(App.instance, "sh_prefs_favorite_organization_lang_key", lang);
    }

    public static void setMetaReleaseFileName(String fileName) {
        a.a(App.instance, "prefs_meta_release_key", fileName);
    }

    public static void setMetaUpdaterFileName(String fileName) {
        a.a(App.instance, "prefs_meta_updater_key", fileName);
    }

    public static void setAutoReminderTime(String time) {
        a.a(App.instance, "sh_prefs_lanrovan_auto_reminder_time_key", time);
    }

    public static void setDataUpdateAvailable(Boolean isAvailable) {
        // isAvailable is boxed; passing null throws NullPointerException when it is unboxed for
        // putBoolean.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
                .putBoolean("sh_prefs_data_update_availability_key", isAvailable).apply();
    }

    public static void setPlaybackState(int state) {
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
                .putInt("sh_playback_playing_state", state).apply();
    }

    public static void setSongListFilter(int filter) {
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
                .putInt("sh_prefs_song_list_filter_key", filter).apply();
    }

    public static void setLanrovanAutoReminderEnabled(boolean enabled) {
        a.a(App.instance, "sh_prefs_lanrovan_auto_reminder_enabled_key", enabled);
    }

    public static void setNightMode(boolean enabled) {
        // Turning night mode off also turns automatic night mode off in the same edit, so both
        // change together; turning it on leaves the automatic setting as it was.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
        if (!enabled) {
            editor.putBoolean("sh_prefs_enable_auto_night_mode", Boolean.FALSE);
        }
        editor.putBoolean("sh_prefs_enable_night_mode", enabled);
        editor.apply();
    }

    public static void setFavoriteOrganizationStrategy(int strategy) {
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
                .putInt("sh_prefs_favorite_organization_strategy_key", strategy).apply();
    }

    public static void setUserPremium(Boolean isPremium) {
        // isPremium must not be null, for the same unboxing reason as setDataUpdateAvailable.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
                .putBoolean("sh_prefs_user_premium_key", isPremium).apply();
    }


    /**
     * Sets the reading display options
     *
     * @param options Display options enabled in the preferences
     */
    public static void setDisplayOptions(ReadingPreferences options) {
        // All four keys are written on one editor and saved by a single apply, so they change
        // together.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
        editor.putString("sh_prefs_display_options_theme_key", options.backgroundCode);
        editor.putString("sh_prefs_display_options_font_key", options.pageLayout);
        editor.putString("sh_prefs_display_options_size_key", options.fontSizeCode);
        editor.putBoolean("sh_prefs_display_repeat_refrain_key", options.repeatChorus);
        editor.apply();
    }


    /**
     * Stores the details of the signed-in user
     *
     * @param userId   The ID of the current logged in currentUser
     * @param userName The name of the current logged in currentUser
     * @param email    Email of the current logged in currentUser
     * @param photo    Url to the photo of the current logged in currentUser
     */
    public static void saveUser(String userId, String userName, String email, String photo) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
        String identifier = StringUtils.replaceEachRepeatedly(email, new String[]{"@", ".", "-"},
                new String[]{"_at_", "_dot_", "_"});

        editor.putString("sh_prefs_user_id_key", userId);
        editor.putString("sh_prefs_user_name_key", userName);
        editor.putString("sh_prefs_user_email_key", email);
        editor.putString("sh_prefs_user_email_id_key", identifier);
        editor.putString("sh_prefs_user_photo_key", photo);
        editor.apply();
    }
}
