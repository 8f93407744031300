/*
 * Robolectric tests of the first data load and of later reloads. Each test signs a user in, seeds
 * preferences, values under the users- paths or a temporary copy of the sample storage, then
 * drives DataProcessActivity, HistoryActivity or LibraryActivity. It then checks which screens
 * were started, the repository's books, hymns and activation states, and the preferences written.
 * The @Before method drops UserSync's cached references so each test builds them for its own user.
 * The @After method clears storage.root so a copy altered by storageCopy is never read by a later
 * test.
 */
package com.ellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;

import com.ellalor.activities.DataProcessActivity;
import com.ellalor.activities.HistoryActivity;
import com.ellalor.activities.HomeActivity;
import com.ellalor.activities.LibraryActivity;
import com.ellalor.activities.LoginAccountActivity;
import com.ellalor.model.Book;
import com.ellalor.model.Hymn;
import com.ellalor.model.SyncUserPreference;
import com.ellalor.testing.SampleLibrary;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import app.data.Repository;
import app.download.LibraryUpdater;
import app.library.model.ActivationState;
import app.prefs.AppPreferences;
import app.support.UserSync;
import m.f.d.p.f;

@RunWith(RobolectricTestRunner.class)
public class LibraryDataTest {

    /**
     * Used both to sign in and as the only entry of the premium list, so the premium test matches
     * exactly this account.
     */
    private static final String EMAIL = "reader@example.com";

    @Before
    public void forgetCachedRemoteRefs() {
        // UserSync keeps its references per process, built for the user signed in at that time.
        UserSync.prefsRef = null;
        UserSync.favoritesRef = null;
        UserSync.songListRef = null;
    }

    @After
    public void clearRemoteData() {
        // Cleared before anything else, so a test that failed after calling storageCopy still
        // leaves later tests reading the unchanged sample storage.
        System.clearProperty("storage.root");
        f.b().a("users-premiums/accounts").a((Object) null);
        f.b().a("users-prefs").a((Object) null);
        f.b().a("users-favorites").a((Object) null);
        f.b().a("users-songlist").a((Object) null);
    }

    /** What SignInPresenter stores for an e-mail account. */
    private static void signInWithEmail() {
        // The same fixed password serves both calls; the account is created only when the check on
        // the sign-in result is false, so the helper works whether or not the account exists yet.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (!auth.signInWithEmailAndPassword(EMAIL, "reader-pass").e()) {
            auth.createUserWithEmailAndPassword(EMAIL, "reader-pass");
        }
        // Stores the signed-in user in the app's preferences and clears the first-launch flag, so
        // the data process sees an e-mail user who has launched the app before.
        AppPreferences.saveUser("reader-uid", "Reader", EMAIL, "");
        AppPreferences.setFirstAppLaunch(false);
    }

    /** A copy of the sample storage that the storage stand-in serves from now on. */
    static Path storageCopy() throws Exception {
        // Files.walk yields the root first and every directory before its contents, so each
        // directory is made by Files.copy before its files arrive. REPLACE_EXISTING lets the root
        // be copied onto the empty directory createTempDirectory just made.
        Path storage = Files.createTempDirectory("storage");
        try (Stream<Path> files = Files.walk(Paths.get("stubs/data/storage"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // For example, stubs/data/storage/data/en/ays/en_ays_meta.json relativizes to
                // data/en/ays/en_ays_meta.json and lands at that path under the temp directory,
                // which is the path tests later delete or overwrite.
                Files.copy(file, storage.resolve(Paths.get("stubs/data/storage").relativize(file)), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Set only once the copy is complete. The path is returned so callers can break files in
        // it before starting a download.
        System.setProperty("storage.root", storage.toString());
        return storage;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next started
     * screen, or null once none are left.
     */
    private static Intent nextStarted(DataProcessActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstDataLoad_downloadsBooksRebuildsDatabaseAndOpensHomeOnce() {
        SampleLibrary.signInAnonymously();
        DataProcessActivity activity = SampleLibrary.runDataProcess();

        // The first call consumes the Home intent; the null from the second shows that Home was
        // started only once.
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertNull(nextStarted(activity));

        // The default catalogue lists three books, and only en_sda2_book is activated after the
        // first run.
        assertEquals(3, Repository.getBookDao().findAll().size());
        List<Book> active = Repository.getBooksByStatus(ActivationState.ACTIVATED);
        assertEquals(1, active.size());
        assertEquals("en_sda2_book", active.get(0).getCoverId());
        List<Hymn> hymns = Repository.getHymnDao().findAll();
        assertEquals(4, hymns.size());
        // getLyric holds a file path rather than text, so finding a file there shows the lyrics
        // were unpacked to disk.
        assertTrue(new File(hymns.get(0).getLyric()).isFile());
        assertEquals(3, Repository.getBookDao().context.getContentResolver()
                .query(app.db.contract.SubthemesTable.contentUri, null, null, null, null).getCount());
        // The other language's book is listed but not active; the first run keeps its cover only.
        assertEquals(ActivationState.DEACTIVATED, Repository.getBookByCoverId("fr_sda1_book").getStatus());
    }

    @Test
    public void offline_showsRetryAndQuit_retryGoesOnOnceTheNetworkIsBack() throws Exception {
        SampleLibrary.signInAnonymously();
        ConnectivityManager cm = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same connection can be restored later; a null active network makes the app
        // see no connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        DataProcessActivity activity = Robolectric.buildActivity(DataProcessActivity.class).setup().get();
        // Runs the work posted during setup so the offline buttons and message are in place before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.offline_buttons_container).getVisibility());
        assertEquals(activity.getString(R.string.sh_activities_no_connection_message), activity.mSyncMessage.getText().toString());

        activity.findViewById(R.id.button_retry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Retry while still offline must keep the screen open instead of finishing it.
        assertFalse(activity.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(network);
        // A book's file missing: the download fails to Retry, and Retry goes on from that book.
        Files.delete(storageCopy().resolve("data/en/ays/en_ays_meta.json"));
        activity.findViewById(R.id.button_retry).performClick();
        String failed = activity.getString(R.string.sh_data_download_error_message);
        SampleLibrary.idleUntil(() -> failed.equals(activity.mSyncMessage.getText().toString()), 10_000, "no download failure");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.offline_buttons_container).getVisibility());
        // With storage.root cleared, the next Retry reads the complete sample storage again.
        System.clearProperty("storage.root");
        // The maximum is read before the second Retry and compared after it, so the resumed run
        // must report the same total file count and reach it.
        int files = activity.mProgressPercentage.getMax();
        activity.findViewById(R.id.button_retry).performClick();
        // Requiring isDbReset to be false as well means the rebuild has ended, not just that the
        // screen is closing.
        SampleLibrary.idleUntil(() -> activity.isFinishing() && !AppPreferences.isDbReset(), 20_000, "retry did not load");
        assertEquals(files, activity.mProgressPercentage.getProgress());
        assertEquals(files, activity.mProgressPercentage.getMax());
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(1, Repository.getBooksByStatus(ActivationState.ACTIVATED).size());
    }

    @Test
    @SuppressWarnings("removal")
    public void offlineQuit_endsTheProcess() {
        SampleLibrary.signInAnonymously();
        ConnectivityManager cm = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        DataProcessActivity activity = Robolectric.buildActivity(DataProcessActivity.class).setup().get();
        // A sign-out seen on this screen opens the login screen.
        FirebaseAuth.getInstance().c();
        // Runs the posted work so the sign-out is handled before the started screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginAccountActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // AppActions.killApp ends with System.exit: stop it there so the test JVM lives on.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission lets this manager restrict nothing but exit.
            @Override public void checkPermission(Permission perm) { }
            // checkExit turns System.exit into an exception whose message carries the status, so
            // exit code 1 can be asserted.
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            activity.findViewById(R.id.button_quit).performClick();
            // Reached only if the Quit click returned without calling System.exit.
            fail("Quit did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 1", expected.getMessage());
        } finally {
            // Restored in finally, so later tests run under the previous manager even when an
            // assertion here fails.
            System.setSecurityManager(previous);
        }
        // Robolectric records killed process ids instead of ending the JVM, so this shows Quit
        // also killed the app's own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void premiumList_onlyAnAddressOnItSelectsTheProCatalogue() {
        signInWithEmail();
        // A list holding only this account's address.
        f.b().a("users-premiums/accounts").a(Collections.singletonList(EMAIL));

        SampleLibrary.runDataProcess();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(App.instance).getBoolean("sh_prefs_user_premium_key", false));
        assertEquals("library_meta_release_pro.json", AppPreferences.getMetaReleaseFileName());
        // The pro catalogue lists four books against three in the default one, and it activates
        // en_sda1_book.
        assertEquals(4, Repository.getBookDao().findAll().size());
        assertEquals(ActivationState.ACTIVATED, Repository.getBookByCoverId("en_sda1_book").getStatus());
    }

    @Test
    public void premiumList_emptyMeansNotPremium() {
        signInWithEmail();

        SampleLibrary.runDataProcess();

        assertFalse(PreferenceManager.getDefaultSharedPreferences(App.instance).getBoolean("sh_prefs_user_premium_key", false));
        // The default passed here is true, so the assertion passes only if the first premium check
        // actually stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(App.instance).getBoolean("sh_prefs_first_check_premium_key", true));
        assertEquals("library_meta_release.json", AppPreferences.getMetaReleaseFileName());
        // en_sda1_book belongs only to the pro catalogue, so without premium it is not in the
        // database at all.
        assertNull(Repository.getBookByCoverId("en_sda1_book"));
    }

    @Test
    public void cloudPull_theFirstLoadWithSyncOnPullsTheAccount() {
        signInWithEmail();
        // Sync is turned on before the data process runs, so the first load pulls this account's
        // stored preferences.
        AppPreferences.setDeviceSyncEnabled(true);
        // What another device of this user uploaded. Favourites and song lists follow as in
        // SyncTest.anotherStartPullsTheAccountBack.
        f.b().a("users-prefs/" + AppPreferences.getUserEmailId()).a(new SyncUserPreference()
                .withReadingSize("sh_font_size_large").withHymnalMenuLearned(true));

        DataProcessActivity activity = SampleLibrary.runDataProcess();

        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Both values come from the stored SyncUserPreference object, showing that the pull
        // reached the local preferences.
        assertEquals("sh_font_size_large", AppPreferences.getDisplayOptions().fontSizeCode);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(App.instance).getBoolean("sh_user_learned_hymn_menu", false));
    }
    @Test
    public void languageChangeOrDatabaseReset_reprocessesTheDataFromTheNextScreen() {
        SampleLibrary.load();
        ActivityController<HistoryActivity> screen = Robolectric.buildActivity(HistoryActivity.class).setup();
        // The language dialog sets the application language; the data language follows in DataProcessActivity.
        AppPreferences.setApplicationLanguage("fr");
        // Bringing the screen back to the foreground is what the assertion below expects to start
        // DataProcessActivity.
        screen.pause().stop().restart();
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(DataProcessActivity.class.getName(), next.getComponent().getClassName());
        SampleLibrary.runDataProcess();
        // The data language has followed the application language only once the data process has
        // run.
        assertEquals("fr", AppPreferences.getCurrentLanguage());

        // A database reset rebuilds it, now with the French books active.
        screen = Robolectric.buildActivity(HistoryActivity.class).setup();
        AppPreferences.setDbReset(true);
        screen.pause().stop().restart();
        next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(DataProcessActivity.class.getName(), next.getComponent().getClassName());
        SampleLibrary.runDataProcess();
        assertEquals(ActivationState.ACTIVATED, Repository.getBookByCoverId("fr_sda1_book").getStatus());
        assertEquals(ActivationState.DEACTIVATED, Repository.getBookByCoverId("en_sda2_book").getStatus());
        // In the sample data the French book's default hymn is number 169.
        assertEquals("169", Repository.getDefaultHymnForBook("fr_sda1_book").getNumber());
    }

    @Test
    public void rebuild_aBookWhoseMetaCannotBeReadLeavesTheBooksAfterIt() throws Exception {
        // A meta file holding just an opening brace cannot be parsed. The test expects that book
        // to be skipped while the French book listed after it is still added.
        Files.write(storageCopy().resolve("data/en/ays/en_ays_meta.json"), "{".getBytes());
        SampleLibrary.load();
        assertNull(Repository.getBookByCoverId("en_ays_book"));
        assertEquals(ActivationState.DEACTIVATED, Repository.getBookByCoverId("fr_sda1_book").getStatus());
    }

    @Test
    public void libraryUpdate_aFailedCatalogueDownloadClosesTheProgressDialog() throws Exception {
        SampleLibrary.load();
        // Signing in after the load, with a premium list that names another address, makes this an
        // e-mail user who is not premium.
        signInWithEmail();
        f.b().a("users-premiums/accounts").a(Collections.singletonList("someone@example.com"));
        // Removing the updater catalogue from the copied storage makes the catalogue download
        // fail.
        Files.delete(storageCopy().resolve("data/library_meta_updater.json"));
        LibraryActivity library = LibraryTest.showLibrary();
        Menu menu = new RoboMenu(library);
        library.onCreateOptionsMenu(menu);
        library.onOptionsItemSelected(menu.findItem(R.id.action_update));
        // Lets the update's posted work start on the main looper before waiting for its outcome.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String failed = library.getString(R.string.sh_library_update_failed_message);
        SampleLibrary.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 5_000, "no failure toast");
        // The updater keeps its dialogs by key; after the failure toast, the update dialog must no
        // longer be showing.
        assertFalse(LibraryUpdater.dialogs.get("dialog_update").isShowing());
    }
}
