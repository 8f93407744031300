/*
 * Static helpers used across the app for text checks, Android version checks, network state and
 * paths under the app's files directory. They also cover special-character checks, pretty JSON, dp
 * conversion, hiding the keyboard and drawing a count badge on a layered icon. The application
 * instance supplies system services and storage paths, and the only state kept is a log tag.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.GsonBuilder;
import com.ellalor.App;
import com.ellalor.R;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class AppUtils {
    public static boolean isEmpty(CharSequence source) {
        return TextUtils.isEmpty(source);
    }

    public static boolean isNotEmpty(CharSequence source) {
        return !TextUtils.isEmpty(source);
    }

    /**
     * Null becomes an empty string, so callers can chain string calls without a null check.
     */
    public static String sanitize(String source) {
        return source != null ? source.trim() : "";
    }

    /**
     * Android 6.0 (API 23) is where runtime checks such as Settings.System.canWrite apply.
     */
    public static boolean isMarshmallowOrLater(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isLollipopOrLater(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isNougatOrLater(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isOffline(){
        return !isNetworkConnected();
    }

    /**
     * Uses the application instance, so no caller context is needed; having no active network
     * counts as offline.
     */
    public static boolean isNetworkConnected(){
        ConnectivityManager ConnectionManager=(ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork=ConnectionManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * The first two underscore-separated parts of the name pick the folders. Example: "ABC_12"
     * maps to <files dir>/data/ABC/12/ABC_12.png. A name without an underscore throws
     * ArrayIndexOutOfBoundsException.
     */
    public static File getImageFile(String fileName) {
        String[] fileParts = fileName.split("_");
        String HymnalCode = fileParts[0];
        String SongNo = fileParts[1];

        File HymnalDir = new File(App.instance.getFilesDir(), "data" + File.separator + HymnalCode);
        return new File(HymnalDir, SongNo + File.separator + fileName + ".png");
    }

    /**
     * matches() must cover the whole text, so the leading and trailing .* with DOTALL let one
     * listed symbol anywhere, even across line breaks, return true. Example: "a,b" is true and
     * "a-b" is false, because the hyphen is not in the class.
     */
    public static boolean hasSpecialCharacters(String text) {
        String specialChars =  ".*[`~!@#$%^&*()=+\\\\|\\[{\\]};:'\",<.>/?].*";
        Pattern pattern = Pattern.compile(specialChars, Pattern.DOTALL);
        Matcher hasSpecial = pattern.matcher(text);
        return hasSpecial.matches();
    }

    /**
     * Unlike getTmpDir, this does not pass the directory to FileUtils.ensureDirectory.
     */
    public static File getDataDir() {
        return new File(App.instance.getFilesDir(), "data");
    }

    public static File getTmpDir() {
        File dir = new File(App.instance.getFilesDir(), "tmp");
        FileUtils.ensureDirectory(dir);
        return dir;
    }



    public static String toPrettyJson(Object object, Class<?> type) {
        // A new lenient, pretty-printing Gson is built on every call, and the type argument
        // decides which declared type is serialized.
        return new GsonBuilder().setLenient().setPrettyPrinting().create().toJson(object, type);
    }

    public static int dpToPx(final Context context, final float dp) {
        // Rounds to the nearest pixel. Example: 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static final String TAG = LogUtils.buildTag(AppUtils.class.getSimpleName());
    /**
     * Does nothing when no view has focus; errors are logged to Crashlytics and the app log
     * instead of being thrown.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            if (activity.getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(ex));
            LogUtils.logError(TAG, ex.getMessage());
        }
    }

    /**
     * Reuses the badge layer when it already holds a BadgeDrawable, so repeated updates keep one
     * instance; otherwise a new one is set into that layer. The text "0" hides the badge, and any
     * other text is drawn. Calling mutate keeps the change from reaching other users of the same
     * icon drawable.
     */
    public static void setBadgeText(Context context, LayerDrawable icon, String text) {
        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);

        BadgeDrawable badge;

        if (reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.mCount = text;
        badge.mWillDraw = !text.equalsIgnoreCase("0");
        badge.invalidateSelf();

        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }
}
