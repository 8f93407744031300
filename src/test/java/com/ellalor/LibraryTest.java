/*
 * Robolectric tests of the Library screen on the loaded sample library: listing, downloading,
 * cancelling, deleting and opening books, and the daily update check. The static helpers are
 * shared with other tests: startLibrary loads the sample and opens the screen, and showLibrary
 * opens it on a library already loaded. position, row and item find a book's row by cover id, and
 * bookMenu picks an item from that row's menu. Downloads and list loads finish off the main
 * thread, so tests idle the main looper, sleep or poll against real time. After each test, settle
 * clears storage.root and keeps idling for 1.5 seconds so leftover work ends before the next test.
 */
package com.ellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ellalor.activities.BookActivity;
import com.ellalor.activities.LibraryActivity;
import com.ellalor.model.Book;
import com.ellalor.support.recyclerview.items.LibraryBookItem;
import com.ellalor.support.recyclerview.items.LibraryHeaderItem;
import com.ellalor.testing.ListsScreens;
import com.ellalor.testing.SampleLibrary;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.AbstractMap;
import java.util.Arrays;

import app.data.Repository;
import app.library.model.ActivationState;
import app.prefs.AppPreferences;
import app.support.BadgeDrawable;
import app.ui.dialog.BaseListItem;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * ROAD is downloaded and active after the sample load; YOUNG is listed but not downloaded.
     */
    static final String ROAD = "en_sda2_book";
    static final String YOUNG = "en_ays_book";

    /** The sample library loaded, then the Library screen with its list filled. */
    static LibraryActivity startLibrary() {
        SampleLibrary.load();
        return showLibrary();
    }

    /** The Library screen of the library loaded already. */
    static LibraryActivity showLibrary() {
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        // The adapter is filled by a background load, so the looper is idled until it holds more
        // than one item, for up to 10 seconds.
        SampleLibrary.idleUntil(() -> library.adapter.getItemCount() > 1, 10_000, "the library stayed empty");
        HomeTest.forgetStarted(library);
        return library;
    }

    /**
     * A linear scan over adapter positions that only considers book items. It throws
     * AssertionError so a missing book fails the test with its cover id.
     */
    static int position(LibraryActivity library, String coverId) {
        for (int position = 0; position < library.adapter.getItemCount(); position++) {
            BaseListItem item = library.adapter.getItem(position);
            if (item instanceof LibraryBookItem && coverId.equals(((LibraryBookItem) item).coverId)) {
                return position;
            }
        }
        throw new AssertionError("no row for " + coverId);
    }

    static View row(LibraryActivity library, String coverId) {
        return library.mRecyclerView.getChildAt(position(library, coverId));
    }

    static LibraryBookItem item(LibraryActivity library, String coverId) {
        return (LibraryBookItem) library.adapter.getItem(position(library, coverId));
    }

    /** Taps the book's "more" icon and then an item of its menu. */
    static void bookMenu(LibraryActivity library, String coverId, int itemId) {
        row(library, coverId).findViewById(R.id.item_more_container).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().findItem(itemId).isVisible());
        // The popup's click listener is called directly with the chosen item, after checking that
        // the item is visible for this book.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /** Lets the downloads and tasks a test started end before the next test. */
    @After
    public void settle() {
        System.clearProperty("storage.root");
        long end = System.currentTimeMillis() + 1500;
        // The condition turns true only once 1.5 seconds of real time have passed, so the main
        // looper keeps being idled for that long.
        SampleLibrary.idleUntil(() -> System.currentTimeMillis() > end, 5_000, "");
    }

    static ActivationState status(String coverId) {
        return Repository.getBookByCoverId(coverId).getStatus();
    }

    static int hymnRows(String coverId) {
        // Counts the hymns whose hymnal_cover_id equals the cover id, which shows whether a book's
        // rows exist.
        return Repository.findHymns(new AbstractMap.SimpleEntry<>("hymnal_cover_id", coverId)).size();
    }

    @Test
    public void listsLanguagesAndBooksWithTheirState() {
        LibraryActivity library = startLibrary();
        int headers = 0;
        for (int position = 0; position < library.adapter.getItemCount(); position++) {
            if (library.adapter.getItem(position) instanceof LibraryHeaderItem) {
                headers++;
            }
        }
        // One header per language in the sample: English and French.
        assertEquals(2, headers);
        assertTrue(item(library, ROAD).enabled);
        assertFalse(item(library, YOUNG).enabled);
        TextView title = row(library, YOUNG).findViewById(R.id.item_title);
        assertEquals(Repository.getBookByCoverId(YOUNG).getTitle(), title.getText().toString());
    }

    @Test
    public void downloadsABookFromStorageAndCancelsADownload() throws Exception {
        LibraryActivity library = startLibrary();
        assertEquals(0, hymnRows(YOUNG));
        row(library, YOUNG).findViewById(R.id.item_download).performClick();
        // The status changes to DOWNLOADING as soon as the button is tapped, before any background
        // work has run.
        assertEquals(ActivationState.DOWNLOADING, status(YOUNG));
        // the list reload ends first (its loader runs in the background): the row shows the download
        Thread.sleep(1000);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // runOneTask runs one queued main-thread task at a time until the reloaded row reports
        // downloading, which the cancel item needs.
        while (!item(library, YOUNG).downloading) {
            looper.runOneTask();
        }
        bookMenu(library, YOUNG, R.id.action_cancel_download);
        // Cancellation ends on another thread, so real time is polled every 20 ms for up to 10
        // seconds.
        for (long end = System.currentTimeMillis() + 10_000; status(YOUNG) != ActivationState.DEACTIVATED; ) {
            assertTrue("not cancelled", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // Two more seconds of idling check that a cancelled download does not go on to activate
        // the book or write its rows.
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals(ActivationState.DEACTIVATED, status(YOUNG));
        assertEquals(0, hymnRows(YOUNG));

        SampleLibrary.idleUntil(() -> !item(library, YOUNG).downloading, 5_000, "still shown downloading");
        // The same book is downloaded a second time, now to completion.
        row(library, YOUNG).findViewById(R.id.item_download).performClick();
        SampleLibrary.idleUntil(() -> status(YOUNG) == ActivationState.ACTIVATED, 10_000, "not activated");
        // the status is saved before the book's rows: wait for those too
        SampleLibrary.idleUntil(() -> hymnRows(YOUNG) > 0, 10_000, "no hymn rows");
        SampleLibrary.idleUntil(() -> item(library, YOUNG).enabled, 5_000, "the list was not reloaded");
    }

    @Test
    public void aBookWhoseLyricsCannotBeUnpackedIsNotActivated() throws Exception {
        LibraryActivity library = startLibrary();
        // the lyrics archive breaks off inside its first file
        Path lyrics = LibraryDataTest.storageCopy().resolve("data/en/ays/json.zip");
        // storageCopy has also pointed downloads at this copy, so the tap below fetches the
        // shortened archive.
        Files.write(lyrics, Arrays.copyOf(Files.readAllBytes(lyrics), 100));
        row(library, YOUNG).findViewById(R.id.item_download).performClick();
        String failed = library.getString(R.string.sh_library_prompt_book_download_error_dialog_description);
        SampleLibrary.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && failed.equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 10_000, "no download error");
        // Only "not activated" is required, so a failed unpack may leave any other status.
        assertNotEquals(ActivationState.ACTIVATED, status(YOUNG));
    }

    @Test
    public void deletesADownloadedBookWithItsFilesRowsFavouritesAndHistory() {
        LibraryActivity library = startLibrary();
        Book book = Repository.getBookByCoverId(ROAD);
        // The first hymn of ROAD is added to favourites and history, so deleting the book must
        // remove it from both.
        String hymnId = Repository.findHymns(new AbstractMap.SimpleEntry<>("hymnal_cover_id", ROAD)).get(0).getId();
        Repository.addFavorite(Repository.getHymnById(hymnId));
        Repository.recordHistory(Repository.getHymnById(hymnId));
        File lyrics = new File(book.getPath(), "json");
        assertTrue(lyrics.exists());

        bookMenu(library, ROAD, R.id.action_delete_book);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the delete dialog starts the deletion; the wait that follows covers its
        // background work.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SampleLibrary.idleUntil(() -> status(ROAD) == ActivationState.DEACTIVATED, 10_000, "not deleted");
        SampleLibrary.idleUntil(() -> !item(library, ROAD).enabled, 5_000, "the list was not reloaded");
        assertFalse(lyrics.exists());
        assertEquals(0, hymnRows(ROAD));
        // The English favourites list must be empty after the deletion.
        assertTrue(Repository.getFavoriteDao().loadItems(Repository.getFavorite("en").getId()).isEmpty());
        assertTrue(Repository.getHistoryDao().findAll().isEmpty());
    }

    @Test
    public void opensADownloadedBookAndExplainsOneThatIsNot() {
        LibraryActivity library = startLibrary();
        row(library, ROAD).findViewById(R.id.item_title_container).performClick();
        Intent next = shadowOf(library).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), next.getComponent().getClassName());
        // A downloaded book opens BookActivity with its cover id passed as an extra.
        assertEquals(ROAD, next.getStringExtra("args_book_cover_id"));

        row(library, YOUNG).findViewById(R.id.item_title_container).performClick();
        // A book that is not downloaded starts no screen and shows an explanatory dialog instead.
        assertNull(shadowOf(library).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(library.getString(R.string.sh_library_prompt_book_unaivalable_dialog_description),
                shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void dailyCheckFlagsANewerCatalogueAndTheUpdateOffersARestart() {
        SampleLibrary.load();
        // A day after the load's check; the updater catalogue (1.1) is newer than the installed 1.0.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("sh_prefs_data_update_last_ckeck_key", "2000-01-01").apply();
        LibraryActivity library = showLibrary();
        SampleLibrary.idleUntil(AppPreferences::isDataUpdateAvailable, 10_000, "no update flagged");

        Menu menu = new org.robolectric.fakes.RoboMenu(library);
        library.onCreateOptionsMenu(menu);
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_update).getIcon();
        // A flagged update puts a BadgeDrawable layer on the update menu icon.
        assertTrue(icon.findDrawableByLayerId(R.id.ic_badge) instanceof BadgeDrawable);

        library.onOptionsItemSelected(menu.findItem(R.id.action_update));
        // Accepting the dialog starts the update.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SampleLibrary.idleUntil(() -> !AppPreferences.isDataUpdateAvailable(), 10_000, "the update did not end");
        // Once the flag clears, the stored data version is the updater catalogue's 1.1.
        assertEquals("1.1", PreferenceManager.getDefaultSharedPreferences(library)
                .getString("sh_prefs_data_update_version_key", null));
        // The restart is offered through a snackbar action, found among the texts of the screen's
        // view tree.
        assertTrue(ListsScreens.texts(library.getWindow().getDecorView())
                .contains(library.getString(R.string.sh_library_snackbar_resfresh_button_action)));
    }
}
