/*
 * Static helpers used across screens. They cover system night-mode detection, status-bar,
 * navigation-bar and background colours, night-mode switching from stored preferences, restarting
 * or ending the process, the about dialog, and outgoing share, feedback and correction intents.
 * The colour setters take a resolved colour, and the *Res variants first turn a colour id into a
 * colour through Utils.Companion.getThemeColor and then delegate. The night-mode setters write the
 * preference before calling applyNightMode, which reads it back, so that order must be kept. Hymn
 * and song-list sharing both end in shareText, which adds the store page and opens a system
 * chooser.
 */
package app.support;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ellalor.App;
import com.ellalor.R;
import com.ellalor.model.Hymn;
import com.ellalor.model.SongList;
import com.ellalor.support.recyclerview.items.SongListEntryItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import app.data.Repository;
import app.db.contract.RecentsHymnalsTable.Utils;
import app.library.Hymn2;
import app.library.LibraryEntry;
import app.library.Verse;
import app.prefs.AnalyticsLogger;
import app.prefs.AppPreferences;
import app.ui.dialog.BaseListItem;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class AppActions {
    /**
     * Log tag built by LogUtils and used by the error paths below.
     */
    public static final String TAG = LogUtils.buildTag(AppActions.class.getSimpleName());

    /**
     * Kills this process by its own pid, then calls System.exit(1) so the VM also ends with status
     * 1 if execution ever reaches that line.
     */
    public static void killApp() {
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    /**
     * Adds NEW_TASK to the caller's intent in place, which also lets a non-Activity context start
     * it. It then starts that intent and, when the context is an Activity, finishes it.
     */
    public static void restartWithIntent(Context context, Intent intent) {
        Intent restartIntent = new Intent(context, context.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        restartIntent.putExtra("sh_restart_intent", intent);
        context.startActivity(intent);

        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static boolean isLightTheme(Context context) {
        return !isDarkTheme(context);
    }

    /**
     * Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES counts as dark, so an undefined
     * night mode is reported as light by isLightTheme.
     */
    public static boolean isDarkTheme(Context context) {
        return (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Builds a dialog from the about layout whose theme follows the system night mode, fills each
     * text view from HTML string resources, shows it, and then logs an analytics event.
     */
    public static void showAboutDialog(Context context) {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .customView(R.layout.about_dialog_layout, false);

        t.c.a.a iconicsIcon = new t.c.a.a(context);
        iconicsIcon.b = ((t.c.a.a.b) null).INFORMATION;
        // The icon tint contrasts with the dialog theme: black on light, white on dark.
        iconicsIcon.b(AppActions.isLightTheme(context) ? R.color.md_black_1000 : R.color.md_white_1000);
        iconicsIcon.c(24);

        final MaterialDialog dialog = builder
                .icon(iconicsIcon.a())
                .title(context.getString(R.string.sh_activity_about_title))
                .positiveText(context.getString(R.string.sh_dialog_ok_answer))
                .canceledOnTouchOutside(true)
                .theme(AppActions.isLightTheme(context) ? Theme.LIGHT : Theme.DARK).build();
        // The custom view is only reachable after build(), so every findViewById below must come
        // after it.
        View dialogView = dialog.getCustomView();

        TextView aboutAppName = dialogView.findViewById(R.id.about_app_name);
        aboutAppName.setText(Utils.Companion.fromHtml(context.getString(R.string.about_app_name,
                context.getString(R.string.sh_app_name))));

        TextView appVersion = dialogView.findViewById(R.id.about_app_version);

        String version;
        // If the package lookup throws NameNotFoundException, the platform's generic unknown-name
        // string is shown in place of the version.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = context.getString(android.R.string.unknownName);
        }

        appVersion.setText(Utils.Companion.fromHtml(context.getString(R.string.about_app_version, version)));

        TextView authorName = dialogView.findViewById(R.id.about_author_name);
        authorName.setText(Utils.Companion.fromHtml(context.getString(R.string.about_author_name)));
        // LinkMovementMethod makes anchors in the rendered HTML tappable, and the author and
        // contact lines rely on it.
        authorName.setMovementMethod(LinkMovementMethod.getInstance());

        TextView contactName = dialogView.findViewById(R.id.about_contact_name);
        contactName.setText(Utils.Companion.fromHtml(context.getString(R.string.about_contact_name, context.getString(R.string.sh_app_email))));
        contactName.setMovementMethod(LinkMovementMethod.getInstance());

        TextView acknowledgementName = dialogView.findViewById(R.id.about_acknowledgement_name);
        acknowledgementName.setText(Utils.Companion.fromHtml(String.format("%s<br>%s",
                context.getString(R.string.about_acknowledgement_message), context.getString(R.string.about_acknowledgement_authors))));

        TextView copyrightName = dialogView.findViewById(R.id.about_copyright);
        copyrightName.setText(Utils.Companion.fromHtml(context.getString(R.string.about_copyright, String.valueOf(DateUtils2.getCurrentYear()))));

        dialog.show();

        AnalyticsLogger.logEvent("event_about_open");
    }

    /**
     * Paints the optional root view with the dark hymnal theme colour and, on Lollipop or later,
     * makes both system bars black. Any exception is logged locally and to Crashlytics, then
     * swallowed.
     */
    public static void applyThemeToView(final Activity activity, View rootView) {
        try {
            int color = Utils.Companion.getThemeColor(R.color.sh_hymnal_theme_dark);
            if (rootView != null) {
                rootView.setBackgroundColor(color);
            }

            if (AppUtils.isLollipopOrLater()) {
                setStatusBarColorRes(activity, R.color.md_black_1000);
                setNavigationBarColor(activity, Utils.Companion.getThemeColor(R.color.md_black_1000));
            }
        } catch (Exception ex) {
            LogUtils.logError(TAG, ex.getMessage());
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(ex));
        }
    }

    /**
     * Uses the stored toolbar colour for the root view, and that colour lightened once for both
     * system bars. Unlike applyThemeToView there is no try/catch here, though both bar setters
     * catch their own errors.
     */
    public static void applyNavigationBarTheme(final Activity activity, View rootView) {
        int colorBackground = AppPreferences.getToolbarColor();
        if (rootView != null) {
            rootView.setBackgroundColor(colorBackground);
        }

        if (AppUtils.isLollipopOrLater()) {
            int colorStatusBar = Utils.Companion.lightenColorRepeated(AppPreferences.getToolbarColor(), 1);
            setStatusBarColor(activity, colorStatusBar);
            setNavigationBarColor(activity, colorStatusBar);
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set for the window to paint the bar colour. The
     * version check keeps the Lollipop-only setter off older devices, and failures are only logged
     * to Crashlytics.
     */
    public static void setNavigationBarColor(Activity activity, int colorHex) {
        try {
            if (AppUtils.isLollipopOrLater()) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setNavigationBarColor(colorHex);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(ex));
        }
    }

    public static void setNavigationBarColorRes(Activity activity, int colorId) {
        setNavigationBarColor(activity, Utils.Companion.getThemeColor(colorId));
    }

    /**
     * Same pattern as setNavigationBarColor, but it skips a null window and also writes errors to
     * the local log.
     */
    public static void setStatusBarColor(Activity activity, int colorHex) {
        try {
            if (AppUtils.isLollipopOrLater()) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // finally change the color
                    window.setStatusBarColor(colorHex);
                }
            }
        } catch (Exception ex) {
            LogUtils.logError(TAG, ex.getMessage());
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(ex));
        }
    }

    public static void setStatusBarColorRes(Activity activity, int colorId) {
        setStatusBarColor(activity, Utils.Companion.getThemeColor(colorId));
    }

    /**
     * Schedules the activity's own intent to launch one second from now, then exits with status 2
     * so that the alarm starts a fresh process. FLAG_CANCEL_CURRENT drops any earlier pending
     * intent with request code 0, so the copy with current extras is the one delivered.
     */
    public static void restartApp(Activity activity) {
        Intent mStartActivity = new Intent(activity.getIntent());
        PendingIntent mPendingIntent = PendingIntent.getActivity(activity.getBaseContext(), 0, mStartActivity,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
        System.exit(2);
    }

    /**
     * Relaunches the activity with the intent it was started with, after finishing the current
     * instance.
     */
    public static void recreateActivity(Activity activity) {
        Intent oldIntent = activity.getIntent();
        (activity).finish();
        activity.startActivity(oldIntent);
    }

    /**
     * Opens the launcher home screen without finishing the current activity.
     */
    public static void goToHome(Activity activity) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        activity.startActivity(i);
    }

    /**
     * Stores the flag, applies it at once, then uploads preferences through UserSync.
     */
    public static void setAutoThemeEnabled(boolean enable) {
        AppPreferences.setAutoNightMode(enable);
        applyNightMode();
        UserSync.uploadPreferences();
    }

    /**
     * Unlike setAutoThemeEnabled, this calls UserSync.initPrefsRef afterwards rather than
     * uploadPreferences.
     */
    public static void setNightModeEnabled(boolean enabled) {
        AppPreferences.setNightMode(enabled);
        applyNightMode();
        UserSync.initPrefsRef();
    }

    /**
     * Maps the two stored flags to one value passed to o_2.c. Auto mode wins over the manual flag,
     * and inside auto mode the value depends on whether the device runs Android 10 (Q) or later.
     * For example, auto off with night on passes 2, and auto on with SDK 28 passes 3.
     */
    public static void applyNightMode() {
        boolean autoNightMode = AppPreferences.isAutoNightModeEnabled();
        boolean nightMode = AppPreferences.isNightModeEnabled();

        if (autoNightMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                k.b.k.o_2.c(-1);
            } else {
                k.b.k.o_2.c(3);
            }
        } else {
            if (nightMode) {
                k.b.k.o_2.c(2);
            } else {
                k.b.k.o_2.c(1);
            }
        }
    }

    /**
     * Writes the entry's note to an HTML file in the temp directory and attaches it through a
     * FileProvider URI to an email chooser. It then finishes the calling screen and shows an
     * acknowledgement toast. Any exception along the way, such as no matching app, shows an error
     * toast instead.
     */
    public static void sendCorrectionEmail(Context context, LibraryEntry entry) {
        try {
            // The name is the key and the value with spaces turned into hyphens. For example, key
            // 12 with value "Amazing Grace" gives 12_Amazing-Grace.html.
            String filename = entry.key + "_" + StringUtils.replace(entry.value, " ", "-") + ".html";
            File file = new File(AppUtils.getTmpDir(), filename);

            // A leftover file of the same name is deleted and then recreated, so each call starts
            // from a fresh file.
            if (file.exists()) {
                FileUtils.deleteFile(file);
            }
            FileUtils.createFileIfAbsent(file);

            final String unicodeText = entry.note;
            FileWriter streamAdapter = new FileWriter(file);
            streamAdapter.write(new String(unicodeText.getBytes(), Charset.forName("UTF-8")));
            streamAdapter.close();

            Uri uri = FileProvider.a(App.instance, "com.ellalor.fileprovider").a(file);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("vnd.android.cursor.dir/email");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            // The subject reads "[prefix] (key) value", with the prefix taken from resources.
            intent.putExtra(Intent.EXTRA_SUBJECT, "[" + context.getString(R.string.sh_menu_correction_subject_prefix) + "] (" + entry.key + ") " + entry.value);
            String message = entry.label;
            intent.putExtra(Intent.EXTRA_TEXT, message + "\n");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant lets the chosen mail app open the attachment through the provider
            // URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.sh_feedback_sendto_chooser_title)));

            ((Activity) context).finish();
            Toast.makeText(context, R.string.sh_activity_edit_correction_acknowledge, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            LogUtils.logError(TAG, ex.getMessage());
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(ex));
            Toast.makeText(context, R.string.sh_correction_email_client_chooser_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * When the system is dark and useDefaultNightMode is false, this returns the dark code
     * whatever is stored. In every other case the stored code comes back as stored: the light,
     * sepia and dark branches only replace it with an equal string. For example, dark system with
     * sepia stored and false gives dark, but with true gives sepia.
     */
    public static String readingBackgroundCode(Context mContext, boolean useDefaultNightMode) {
        String bgCode = AppPreferences.getDisplayOptions().backgroundCode;
        if (isDarkTheme(mContext) && !useDefaultNightMode) {
            bgCode = mContext.getString(R.string.sh_prefs_reading_background_code_dark);
        } else if (AppPreferences.getDisplayOptions().backgroundCode.equals(mContext.getString(R.string.sh_prefs_reading_background_code_light))) {
            bgCode = mContext.getString(R.string.sh_prefs_reading_background_code_light);
        } else if (AppPreferences.getDisplayOptions().backgroundCode.equals(mContext.getString(R.string.sh_prefs_reading_background_code_sepia))) {
            bgCode = mContext.getString(R.string.sh_prefs_reading_background_code_sepia);
        } else if (AppPreferences.getDisplayOptions().backgroundCode.equals(mContext.getString(R.string.sh_prefs_reading_background_code_dark))) {
            bgCode = mContext.getString(R.string.sh_prefs_reading_background_code_dark);
        }
        return bgCode;
    }

    /**
     * Opens a plain-text email chooser with a fixed subject and a device report: app version
     * string, OS release and build, API level, maker, model and product. The report is followed by
     * blank lines for the user's message. The analytics event is logged even if starting the
     * chooser fails.
     */
    public static void sendFeedbackEmail(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");

            String buildinfos = "App version\t1.2.3(23)" + "\n" +
                    "Terminal Infos" + "\n" +
                    "OS Version\t" + Build.VERSION.RELEASE + "(" + Build.VERSION.INCREMENTAL.toUpperCase() + ")\n" +
                    "OS API\t" + Build.VERSION.SDK_INT + "\n" +
                    "Device\t" + Build.MANUFACTURER.toUpperCase() + " " + Build.MODEL.toUpperCase() + "(" + Build.PRODUCT + ")" +
                    "\n\n\n";

            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "[" + context.getString(R.string.sh_menu_feedback_subject) + "]");
            intent.putExtra(Intent.EXTRA_TEXT, buildinfos);

            context.startActivity(Intent.createChooser(intent, context
                    .getString(R.string.sh_feedback_sendto_chooser_title)));
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(ex));
            Toast.makeText(context, R.string.sh_feedback_sendto_chooser_error, Toast.LENGTH_SHORT).show();
        }

        AnalyticsLogger.logEvent("event_feedback_open");
    }

    /**
     * Checks only the stored main-theme preference against the bright code, independent of the
     * system night mode used by isDarkTheme.
     */
    public static boolean isBrightTheme(Context mContext) {
        String themeCode = AppPreferences.getMainTheme();
        return themeCode.equals(mContext.getString(R.string.sh_prefs_main_theme_code_bright));
    }

    /**
     * Looks the hymn up by id in Repository and hands it to shareHymn.
     */
    public static void shareSanitizedText(Context mContext, String hid) {
        Hymn hymn = Repository.getHymnById(hid);
        shareHymn(mContext, hymn);
    }

    /**
     * Builds plain text with the book title, then "number - title" and a blank line. Each verse
     * follows with an optional "(n)" header, its stanzas one per line and a blank line after it.
     * For example, verse "1" with stanzas a and b adds "(1)\na\nb\n\n". Trailing blank lines are
     * trimmed before shareText.
     */
    public static void shareHymn(Context mContext, Hymn hymn) {
        Hymn2 hymn2 = Utils.Companion.loadHymnFromFile(hymn.getLyric());

        StringBuilder text = new StringBuilder();
        text.append(hymn.getBookTitle()).append("\n");
        text.append(hymn.getNumber()).append(" - ").append(hymn.getTitle()).append("\n\n");

        StringBuilder lyric = new StringBuilder();
        for (Verse verse : hymn2.verses) {
            if (AppUtils.isNotEmpty(verse.number)) {
                lyric.append("(").append(verse.number).append(")\n");
            }
            for (String stanza : verse.stanzas) {
                lyric.append(stanza).append("\n");
            }
            lyric.append("\n");
        }

        text.append(lyric.toString().trim());

        shareText(mContext, text.toString());
        AnalyticsLogger.logEvent("event_share_hymn_open");
    }

    /**
     * Appends the app's store page after a blank line and opens a system share chooser. Exceptions
     * are logged and not rethrown.
     */
    public static void shareText(Context mContext, String text) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s\n\n%s", text, "https://play.google.com/store/apps/details?id=com.ellalor"));
            sendIntent.setType("text/plain");

            mContext.startActivity(Intent.createChooser(sendIntent, mContext.getResources()
                    .getText(R.string.sh_chooser_dialog_share_with_title)));
        } catch (Exception ex) {
            LogUtils.logError(TAG, ex.getMessage());
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(ex));
        }
    }

    /**
     * Each item must be a SongListEntryItem. It becomes a line "number - title(book)" under the
     * title and a blank line. A null or empty list shows a toast and shares nothing.
     */
    public static void shareSongList(Context mContext, String title, List<BaseListItem> itemList) {
        if (CollectionUtils.isNotEmpty(itemList)) {
            List<String> items = new ArrayList<>();
            for (BaseListItem item : itemList) {
                SongListEntryItem mItem = (SongListEntryItem) item;
                items.add(String.format("%s - %s(%s)",
                        mItem.entry.getHymnNumber(), mItem.entry.getHymnTitle(), mItem.entry.getBookTitle()));
            }

            shareText(mContext, new StringBuilder().append(title).append("\n\n")
                    .append(StringUtils.join(items.iterator(), "\n"))
                    .toString());
        } else {
            Toast.makeText(mContext, R.string.sh_empty_list, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for a name of 3 to 45 characters and does not accept empty input. The input callback
     * rejects names with special characters by toast; otherwise it saves a new SongList through
     * Repository, so the onPositive handler adds nothing.
     */
    public static void showCreateSongListDialog(final Context context) {
        new MaterialDialog.Builder(context)
                .title(R.string.sh_song_list_create_title)
                .theme(isLightTheme(context) ? Theme.LIGHT : Theme.DARK)
                .inputRange(3, 45)
                .input("", "", false, (dialog, input) -> {
                    if (AppUtils.hasSpecialCharacters(input.toString())) {
                        Toast.makeText(context, "Non alpha numeric forbidden", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Collection '" + input + "' created", Toast.LENGTH_SHORT).show();

                        Repository.saveSongList(new SongList(input.toString()));
                    }
                }).positiveText(R.string.sh_dialog_choose_answer)
                .onPositive((dialog, which) -> {
                })
                .negativeText(R.string.sh_dialog_cancel_answer)
                .show();
    }
}
