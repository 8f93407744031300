/*
 * Checks that a signed-in user's account data is written to and read back from the cloud store.
 * The data covered is settings when sync is switched on, messaging tokens, favourites, song lists,
 * the periodic premium job, and a full pull on a later start. emptyCloud runs before each test,
 * most tests sign in through signIn(), and values are read back with cloud(), which idles the main
 * looper so the read callback runs. Paths are keyed by ID. An anonymous account must leave the
 * whole store empty.
 */
package com.ellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.ellalor.activities.DataProcessActivity;
import com.ellalor.activities.PreferenceActivity;
import com.ellalor.model.Hymn;
import com.ellalor.model.SongList;
import com.ellalor.model.SongListEntry;
import com.ellalor.testing.SampleLibrary;
import com.ellalor.support.services.MessagingService;
import com.ellalor.support.services.PremiumSyncService;
import com.ellalor.support.recyclerview.items.FavoriteItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.HashSet;
import java.util.Map;

import app.data.DatabaseHelper;
import app.data.Repository;
import app.prefs.AppPreferences;
import app.support.UserSync;
import m.f.d.p.b;
import m.f.d.p.c;
import m.f.d.p.f;
import m.f.d.p.r_2;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * EMAIL and ID must stay in step: ID is EMAIL with "." as _dot_ and "@" as _at_, the key the
     * asserted cloud paths use.
     */
    static final String EMAIL = "ann.lee@mail.example";
    static final String ID = "ann_dot_lee_at_mail_dot_example";

    /**
     * The UserSync references are static fields, so without clearing them they would carry over
     * from the previous test.
     */
    @Before
    public void emptyCloud() {
        f.b().a("/").a((Object) null);
        // The app drops its cached references the same way when preferences are reset.
        UserSync.prefsRef = UserSync.favoritesRef = UserSync.premiumsRef = UserSync.tokensRef = UserSync.songListRef = null;
    }

    /**
     * Saves a user with a real email, which makes the account non-anonymous, and marks the first
     * launch as done.
     */
    static void signIn() {
        AppPreferences.saveUser("ann-1", "Ann Lee", EMAIL, "");
        AppPreferences.setFirstAppLaunch(false);
    }

    /** The value stored at path in the realtime database replacement, as the app reads it. */
    static Object cloud(String path) {
        // The one-element array lets the anonymous callback write the result. If no callback has
        // run by the time the looper is idle, the marker "unread" is returned rather than null.
        Object[] value = {"unread"};
        f.b().a(path).a(new r_2() {
            @Override public void a(c error) { }
            @Override public void a(b snapshot) { value[0] = snapshot.a(); }
        });
        // Idling lets a callback posted to the main looper run before value[0] is returned.
        ShadowLooper.idleMainLooper();
        return value[0];
    }

    @Test
    public void settingsGoToTheAccountWhenSyncIsTurnedOn() {
        signIn();
        PreferenceActivity activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Opening the settings screen on its own uploads no preferences.
        assertNull(cloud("users-prefs/" + ID));

        // One click on the second switch turns sync on and uploads the preferences, including the
        // current main theme.
        activity.binding.preferenceSwitchTwo.toggle.performClick();
        ShadowLooper.idleMainLooper();
        Map<?, ?> prefs = (Map<?, ?>) cloud("users-prefs/" + ID);
        assertEquals(true, prefs.get("syncEnabled"));
        assertEquals(AppPreferences.getMainTheme(), prefs.get("mainTheme"));
    }

    @Test
    public void messagingSavesTheNewToken() {
        signIn();
        AppPreferences.setDeviceSyncEnabled(true);
        // The service receives the NEW_TOKEN action with a token extra, delivered through
        // startCommand as start id 1.
        Robolectric.buildService(MessagingService.class,
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2")).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("token-2", cloud("users-tokens/" + ID));
    }

    @Test
    public void premiumSyncJobReReadsThePremiumList() {
        signIn();
        AppPreferences.setDbReset(false);
        Robolectric.buildActivity(DataProcessActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(AppPreferences.isUserPremium());
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The job is found by its service class name; get() throws if starting DataProcessActivity
        // scheduled none.
        JobInfo job = scheduler.getAllPendingJobs().stream()
                .filter(j -> j.getService().getClassName().equals(PremiumSyncService.class.getName())).findFirst().get();
        assertTrue(job.isPeriodic());

        // Only a test puts an address on the premium list.
        f.b().a("users-premiums/accounts").a((Object) Arrays.asList("other@mail.example", EMAIL));
        // EMAIL is the second of the two addresses, so the match must look past the first entry.
        PremiumSyncService service = Robolectric.setupService(PremiumSyncService.class);
        // A true return means the job's work goes on after onStartJob returns; getIsJobFinished
        // below shows that the job was finished afterwards.
        assertTrue(service.onStartJob(null));
        ShadowLooper.idleMainLooper();
        assertTrue(AppPreferences.isUserPremium());
        // Becoming premium also switches the metadata release file to the pro file.
        assertEquals("library_meta_release_pro.json", AppPreferences.getMetaReleaseFileName());
        assertTrue(shadowOf(service).getIsJobFinished());
    }

    @Test
    public void nothingGoesToTheCloudForAnAnonymousUser() {
        // The account counts as anonymous because of its email string resource, while its id is an
        // ordinary one.
        AppPreferences.saveUser("anon-1", "Guest", RuntimeEnvironment.getApplication().getString(R.string.sh_anonymous_account_email), "");
        AppPreferences.setDeviceSyncEnabled(true);
        AppPreferences.setDbReset(false);
        Robolectric.buildActivity(PreferenceActivity.class).setup().get().binding.preferenceSwitchTwo.toggle.performClick();
        UserSync.saveUserToken("token-3");
        UserSync.uploadSongLists();
        UserSync.uploadFavorites("en", new HashSet<>(), FavoriteItem.Action.ADD);
        PremiumSyncService service = Robolectric.setupService(PremiumSyncService.class);
        service.onStartJob(null);
        ShadowLooper.idleMainLooper();
        // After every upload path has been tried, the store root is still empty, the user is not
        // premium, and the job still finishes.
        assertNull(cloud("/"));
        assertFalse(AppPreferences.isUserPremium());
        assertTrue(shadowOf(service).getIsJobFinished());
    }

    /**
     * Reads the English favourites node and returns each item's number field in stored order.
     */
    static List<Object> favouriteNumbers() {
        Map<?, ?> favourite = (Map<?, ?>) cloud("users-favorites/" + ID + "/en");
        List<Object> numbers = new ArrayList<>();
        for (Object item : (List<?>) favourite.get("items")) numbers.add(((Map<?, ?>) item).get("number"));
        return numbers;
    }

    /**
     * Looks the new list up by name to get the id the repository assigned; a repeated name would
     * return the first match.
     */
    static void addToSongList(String name, Hymn hymn) {
        Repository.saveSongList(new SongList(name));
        String listId = Repository.getSongLists().stream().filter(l -> l.getName().equals(name)).findFirst().get().getId();
        // As HymnActivity's "add to song list" dialog does.
        Repository.saveSongListEntry(new SongListEntry(listId, hymn.getId(), hymn.getNumber(), hymn.getTitle(),
                hymn.getBookTitle(), hymn.getStatusbarColor(), hymn.getBookCoverId()));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void favouritesAndSongListsGoToTheAccount() {
        SampleLibrary.load();
        signIn();
        AppPreferences.setDeviceSyncEnabled(true);
        // In the sample library, hymn ids 1 and 2 carry numbers 379 and 380, as the asserted list
        // shows.
        Hymn first = Repository.getHymnById("1"), second = Repository.getHymnById("2");
        Repository.addFavorite(first);
        ShadowLooper.idleMainLooper();
        Repository.addFavorite(second);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("379", "380"), favouriteNumbers());
        // Removing a favourite uploads the list again without it, leaving only 380.
        Repository.removeFavorite(first);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("380"), favouriteNumbers());

        addToSongList("Sunday", second);
        // Each song list is stored under the Java hashCode of its name.
        Map<?, ?> list = (Map<?, ?>) cloud("users-songlist/" + ID + "/" + "Sunday".hashCode());
        assertEquals("Sunday", list.get("name"));
        assertEquals("380", ((Map<?, ?>) ((List<?>) list.get("entries")).get(0)).get("hymnNumber"));
    }

    @Test
    public void anotherStartPullsTheAccountBack() {
        SampleLibrary.load();
        signIn();
        AppPreferences.setDeviceSyncEnabled(true);
        Hymn hymn = Repository.getHymnById("3");
        Repository.addFavorite(hymn);
        addToSongList("Evening", hymn);
        // This theme is uploaded now and must come back from the pull after it is changed locally.
        AppPreferences.setMainTheme("plain");
        UserSync.uploadPreferences();
        ShadowLooper.idleMainLooper();

        // Another device: nothing saved locally yet, other settings.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // The three tables are emptied and the theme is changed, so local state differs from the
        // account and the checks after the pull can only pass on pulled data.
        for (String table : new String[]{"favorites_hymnals", "song_list_entries", "song_lists"}) db.delete(table, null, null);
        AppPreferences.setMainTheme("bright");
        assertTrue(Repository.getFavoriteItems("en").isEmpty() && Repository.getSongLists().isEmpty());
        // Turning sync on asks the next start for a full pull.
        AppPreferences.setForceDeviceSync(true);

        DataProcessActivity activity = Robolectric.buildActivity(DataProcessActivity.class).setup().get();
        // The pull runs in the background, so this waits up to 10 seconds for a song list to
        // appear; by then the activity must be finishing.
        SampleLibrary.idleUntil(() -> !Repository.getSongLists().isEmpty(), 10_000, "song lists not pulled");
        assertTrue(activity.isFinishing());
        assertEquals("plain", AppPreferences.getMainTheme());
        // Hymn id 3 has number 381.
        assertEquals("381", Repository.getFavoriteItems("en").get(0).getNumber());
        SongList list = Repository.getSongLists().get(0);
        assertEquals("Evening", list.getName());
        assertEquals("3", list.getEntries().get(0).getHymnId());
    }
}
