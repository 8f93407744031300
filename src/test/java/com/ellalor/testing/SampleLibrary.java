package com.ellalor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ellalor.R;
import com.ellalor.activities.DataProcessActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.prefs.AppPreferences;

/**
 * Brings the app to "signed in (anonymous account), first run done, sample library downloaded and
 * in the database", through the app's own code: the preferences that sign-in (SignInPresenter) and
 * the first run (LocaleHelper, WelcomeActivity) set, then DataProcessActivity, which downloads the
 * catalogue and the books from stubs/data/storage (LibraryManager, BookDownloadQueue) and rebuilds
 * the database (DatabaseRebuildTask) before it opens HomeActivity.
 */
public final class SampleLibrary {

    private SampleLibrary() {
    }

    /** Signs in anonymously, ends the first run and loads the sample library in English. */
    public static void load() {
        HomeState.forgetPreviousTest();
        signInAnonymously();
        runDataProcess();
    }

    /** What SignInPresenter.a(FirebaseAuth) stores for an anonymous account, and the first run. */
    public static void signInAnonymously() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseAuth.getInstance().b();
        AppPreferences.saveUser("sample-anonymous-user",
                app.getString(R.string.sh_anonymous_account_name),
                app.getString(R.string.sh_anonymous_account_email), "");
        AppPreferences.setFirstAppLaunch(false);
    }

    /**
     * Starts DataProcessActivity as WelcomeActivity.launchDataProcess does and runs it (main looper
     * and the rebuild's background thread) until it has finished and opened the next screen.
     */
    public static DataProcessActivity runDataProcess() {
        ActivityController<DataProcessActivity> controller =
                Robolectric.buildActivity(DataProcessActivity.class).setup();
        DataProcessActivity activity = controller.get();
        idleUntil(() -> activity.isFinishing() && !AppPreferences.isDbReset(), 20_000,
                "DataProcessActivity did not finish loading the sample library");
        return activity;
    }

    /** Idles the main looper until the condition holds; background threads keep running. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMillis, String failure) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(failure);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(failure, e);
            }
        }
    }
}
