/*
 * Drives the home screen: its shelf of activated books, the four tiles, the drawer, night mode,
 * sign-out, per-book menu actions and the rate dialog. startHome loads the sample library and
 * hands a set-up controller to showHome, which waits for the shelf to fill and drops the intents
 * the launch started, so each later nextStarted call sees only what the test itself caused.
 * clickDrawerItem finds a row by identifier in the drawer's row list and clicks the view at that
 * position. ROAD is the cover id of the book that sits first on the shelf, and bookMenu always
 * acts on that first child.
 */
package com.ellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellalor.activities.BaseActivity;
import com.ellalor.activities.BookActivity;
import com.ellalor.activities.FavoriteActivity;
import com.ellalor.activities.HistoryActivity;
import com.ellalor.activities.HomeActivity;
import com.ellalor.activities.LibraryActivity;
import com.ellalor.activities.LoginAccountActivity;
import com.ellalor.activities.PreferenceActivity;
import com.ellalor.activities.SongListActivity;
import com.ellalor.model.Book;
import com.ellalor.testing.SampleLibrary;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.data.Repository;
import app.library.model.ActivationState;
import app.library.model.DownloadState;
import app.prefs.AppPreferences;
import app.support.AppActions;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static final String ROAD = "en_sda2_book";

    /** The sample library loaded, then Home started with its shelf filled. */
    static HomeActivity startHome() {
        SampleLibrary.load();
        return showHome(Robolectric.buildActivity(HomeActivity.class).setup());
    }

    static HomeActivity showHome(ActivityController<HomeActivity> controller) {
        HomeActivity home = controller.get();
        RecyclerView shelf = home.binding.recyclerView;
        // The shelf fills after setup; the wait allows up to ten seconds before failing with this
        // message.
        SampleLibrary.idleUntil(() -> shelf.getChildCount() > 0, 10_000, "the shelf stayed empty");
        // Starting the app may start other screens; dropping them keeps later started() calls
        // matched to the test's own clicks.
        forgetStarted(home);
        return home;
    }

    /** Taps the drawer row of the item with that identifier. */
    static void clickDrawerItem(BaseActivity activity, long identifier) {
        m.h.c.m_2 drawer = activity.drawer.a;
        List<m.h.c.a0.q.a> rows = drawer.T.rows();
        // The index in the row list is used as the child index in the drawer's view, so the two
        // must line up.
        for (int position = 0; position < rows.size(); position++) {
            if (rows.get(position).e() == identifier) {
                drawer.C.getChildAt(position).performClick();
                return;
            }
        }
        // Reached only when no row carries that identifier.
        fail("no drawer item " + identifier);
    }

    /** Drops the screens started before (the start of the app opened some). */
    static void forgetStarted(Activity activity) {
        // getNextStartedActivity removes each intent it returns, so looping until null empties the
        // queue.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        return next;
    }

    static String started(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    /** Opens the shelf popup of the first book and taps one of its items. */
    static void bookMenu(HomeActivity home, int itemId) {
        home.binding.recyclerView.getChildAt(0).findViewById(R.id.sh_book_item_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item must be visible for the book's current state; the click listener is then called
        // directly with that item.
        assertTrue(popup.getMenu().findItem(itemId).isVisible());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    @Test
    public void shelfShowsActivatedBooksAndOpensABook() {
        HomeActivity home = startHome();
        // One shelf child per activated book in the repository.
        assertEquals(Repository.getBooksByStatus(ActivationState.ACTIVATED).size(),
                home.binding.recyclerView.getChildCount());
        // Child 0 is ROAD, so its cover opens the book screen for that cover id.
        home.binding.recyclerView.getChildAt(0).findViewById(R.id.item_cover).performClick();
        Intent next = nextStarted(home);
        assertEquals(BookActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ROAD, next.getStringExtra("args_book_cover_id"));
    }

    @Test
    public void tilesOpenLibraryFavouritesSongListsAndHistory() {
        HomeActivity home = startHome();
        home.binding.topLeftAction.actionView.performClick();
        assertEquals(LibraryActivity.class.getName(), started(home));
        home.binding.bottomLeftAction.actionView.performClick();
        assertEquals(FavoriteActivity.class.getName(), started(home));
        home.binding.topRightAction.actionView.performClick();
        assertEquals(SongListActivity.class.getName(), started(home));
        home.binding.bottomRightAction.actionView.performClick();
        assertEquals(HistoryActivity.class.getName(), started(home));
    }

    @Test
    public void drawerOpensEveryScreenSharesSendsFeedbackAndShowsAbout() {
        HomeActivity home = startHome();
        // Each pair maps a drawer identifier to the screen it must start; identifier 1 is checked
        // apart because it starts nothing from Home.
        Object[][] screens = {{2L, LibraryActivity.class}, {3L, FavoriteActivity.class},
                {11L, SongListActivity.class}, {4L, HistoryActivity.class}, {6L, PreferenceActivity.class}};
        // opened once for a new user; a tap on an item closes it
        assertEquals(View.VISIBLE, home.drawer.a.p.getVisibility());
        // On Home, identifier 1 only closes the drawer that opened for the new user.
        clickDrawerItem(home, 1L);
        assertEquals(View.GONE, home.drawer.a.p.getVisibility());
        for (Object[] screen : screens) {
            clickDrawerItem(home, (Long) screen[0]);
            assertEquals(((Class<?>) screen[1]).getName(), started(home));
        }
        // From another screen, identifier 1 starts Home instead.
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        clickDrawerItem(library, 1L);
        assertEquals(HomeActivity.class.getName(), started(library));

        clickDrawerItem(home, 7L);
        Intent share = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text sits in the send intent inside the chooser and begins with the app's
        // share string.
        assertTrue(text.startsWith(home.getString(R.string.sh_menu_share_app_text)));
        assertTrue(text.contains("details?id=com.ellalor"));

        clickDrawerItem(home, 9L);
        Intent feedback = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, feedback.getAction());
        Intent mail = feedback.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Feedback goes out as a send intent in a chooser, addressed to one recipient.
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

        clickDrawerItem(home, 10L);
        // Identifier 10 shows the about dialog rather than starting a screen.
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        TextView name = about.findViewById(R.id.about_app_name);
        assertTrue(name.getText().toString().contains(home.getString(R.string.sh_app_name)));
        assertEquals("Version 1.2.3", ((TextView) about.findViewById(R.id.about_app_version)).getText().toString());
    }

    @Test
    public void nightModeSwitchIsSavedAndRecreatesTheScreen() {
        SampleLibrary.load();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = showHome(controller);
        assertFalse(AppActions.isDarkTheme(home));
        m.h.c.m_2 drawer = home.drawer.a;
        List<m.h.c.a0.q.a> rows = drawer.T.rows();
        for (int position = 0; position < rows.size(); position++) {
            // Only rows of this type hold the switch, found at child index 2 of the row's view.
            if (rows.get(position) instanceof m.h.c.a0.p_2) {
                View row = drawer.C.getChildAt(position);
                ((Switch) ((android.view.ViewGroup) row).getChildAt(2)).performClick();
            }
        }
        // Switching recreates the activity, so the controller's instance changes; waiting for that
        // shows the switch took effect.
        SampleLibrary.idleUntil(() -> controller.get() != home, 5_000, "the screen was not recreated");
        assertTrue(AppPreferences.isNightModeEnabled());
        assertTrue(AppActions.isDarkTheme(controller.get()));
        // dark page behind the white labels, and the dark variant of the app theme
        assertEquals(0xFF212121, ((GradientDrawable) controller.get().binding.rootLayout.getBackground()).getColors()[0]);
        assertFalse(controller.get().getTheme().obtainStyledAttributes(new int[]{android.R.attr.isLightTheme}).getBoolean(0, true));
    }

    @Test
    public void signOutResetsPreferencesAndShowsTheLoginScreen() {
        HomeActivity home = startHome();
        assertNotNull(FirebaseAuth.getInstance().f);
        home.drawer.a.w.builder.b_3.performClick();
        clickDrawerItem(home, 101L);
        // Sign-out finishes through main-looper work; after idling, Home is finishing, the auth
        // field is null, the stored e-mail key is gone and the login screen is started.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertNull(FirebaseAuth.getInstance().f);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).contains("sh_prefs_user_email_key"));
        assertEquals(LoginAccountActivity.class.getName(), started(home));
    }

    @Test
    public void hiddenBookLeavesTheShelfAndComesBackFromTheLibrary() {
        HomeActivity home = startHome();
        int shown = home.binding.recyclerView.getChildCount();
        bookMenu(home, R.id.action_hide_book);
        // Hiding drops the shelf count by exactly one and stores HIDDEN for the book.
        SampleLibrary.idleUntil(() -> home.binding.recyclerView.getChildCount() == shown - 1, 5_000, "still shown");
        assertEquals(ActivationState.HIDDEN, Repository.getBookByCoverId(ROAD).getStatus());

        LibraryActivity library = LibraryTest.showLibrary();
        // Adding the book back from the library stores ACTIVATED again; Home is resumed by hand so
        // it reloads the shelf.
        LibraryTest.bookMenu(library, ROAD, R.id.action_add_home_library);
        assertEquals(ActivationState.ACTIVATED, Repository.getBookByCoverId(ROAD).getStatus());
        home.onResume();
        SampleLibrary.idleUntil(() -> home.binding.recyclerView.getChildCount() == shown, 5_000, "not back");
    }

    @Test
    public void tunesFromTheShelfDownloadCancelAndDelete() throws Exception {
        HomeActivity home = startHome();
        bookMenu(home, R.id.action_download_tunes);
        // The wait needs both the stored status and Home's empty task list, so the toast and files
        // are final when checked.
        SampleLibrary.idleUntil(() -> Repository.getBookByCoverId(ROAD).getTunesStatus() == DownloadState.DOWNLOADED
                && home.downloadTasks.isEmpty(), 10_000, "tunes not downloaded");
        Book book = Repository.getBookByCoverId(ROAD);
        File tunes = new File(book.getPath(), "mid");
        // The sample book's tunes unpack to four files in its mid folder.
        assertEquals(4, tunes.list().length);
        assertEquals(home.getString(R.string.sh_book_tunes_downloaded), ShadowToast.getTextOfLatestToast());

        SampleLibrary.idleUntil(() -> home.binding.recyclerView.getChildCount() > 0, 5_000, "shelf");
        bookMenu(home, R.id.action_delete_tunes);
        SampleLibrary.idleUntil(() -> Repository.getBookByCoverId(ROAD).getTunesStatus() == DownloadState.AVAILABLE,
                10_000, "tunes not deleted");
        // Deleting empties the mid folder and stores AVAILABLE again.
        assertEquals(0, tunes.list().length);

        // a cancel without a running download puts the stored status back to AVAILABLE
        book.setTunesStatus(DownloadState.DOWNLOADING);
        Repository.deleteBook(book);
        HomeActivity fresh = showHome(Robolectric.buildActivity(HomeActivity.class).setup());
        // Home is rebuilt so its shelf menu reflects the DOWNLOADING status before the cancel item
        // is used.
        bookMenu(fresh, R.id.action_cancel_download);
        SampleLibrary.idleUntil(() -> Repository.getBookByCoverId(ROAD).getTunesStatus() == DownloadState.AVAILABLE,
                10_000, "download not cancelled");

        // a cancel while the tunes zip downloads: nothing is unpacked, the tunes are AVAILABLE again
        bookMenu(fresh, R.id.action_download_tunes);
        // Each empty task is awaited on Home's executor between the steps, and the last idle runs
        // the main-looper work they posted, before the status is read.
        fresh.executor.submit(() -> { }).get();
        bookMenu(fresh, R.id.action_cancel_download);
        fresh.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadState.AVAILABLE, Repository.getBookByCoverId(ROAD).getTunesStatus());
    }

    @Test
    public void rateDialogShowsOnceItsConditionsAreMetAndTwoBackPressesLeave() {
        HomeActivity home = startHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The first back press starts nothing; the second starts the home-category intent that
        // leaves the app.
        home.onBackPressed();
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onBackPressed();
        assertTrue(nextStarted(home).hasCategory(Intent.CATEGORY_HOME));

        // Twenty launches and an install date thirty days back; 30L makes the product long,
        // because 30 × 24 × 3600 × 1000 = 2,592,000,000 ms overflows an int.
        home.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putInt("android_rate_launch_times", 20)
                .putLong("android_rate_install_date", System.currentTimeMillis() - 30L * 24 * 3600 * 1000)
                .apply();
        // A new Home start reads these stored values and shows the rate dialog.
        Robolectric.buildActivity(HomeActivity.class).setup();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(rate);
        assertTrue(rate.isShowing());
    }
}
