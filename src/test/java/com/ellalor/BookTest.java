/*
 * Robolectric tests of BookActivity for one sample book: the header, the meta rows, the theme tabs
 * with their hymn rows, opening a hymn, downloading and removing tunes, and a tune archive that
 * cannot be unpacked. openBook is the shared start of every test: it loads SampleLibrary, opens
 * the book by cover id and waits for hymn rows. hymnRows reads them from the pager's visible page.
 * settle runs after each test, clearing storage.root and idling for about a second.
 */
package com.ellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellalor.activities.BookActivity;
import com.ellalor.activities.HymnActivity;
import com.ellalor.model.Book;
import com.ellalor.model.Hymn;
import com.ellalor.testing.SampleLibrary;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.AbstractMap;
import java.util.List;

import app.data.LibraryManager;
import app.data.Repository;
import app.library.model.DownloadState;
import app.support.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class BookTest {

    /**
     * Cover id of the book every test opens; it goes in the args_book_cover_id extra and is the
     * key for the Repository lookups.
     */
    static final String ROAD = "en_sda2_book";

    static BookActivity openBook() {
        SampleLibrary.load();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BookActivity.class)
                .putExtra("args_book_cover_id", ROAD);
        BookActivity book = Robolectric.buildActivity(BookActivity.class, open).setup().get();
        // The rows are waited for, up to 10_000 ms, so a test never starts on an empty list; the
        // message names the failure on timeout.
        SampleLibrary.idleUntil(() -> hymnRows(book).size() > 0, 10_000, "no hymns listed");
        // Clears what the activity has started so far, so HomeTest.nextStarted in a test reads the
        // intent the test itself caused.
        HomeTest.forgetStarted(book);
        return book;
    }

    /** The hymn rows of the page shown. */
    static List<View> hymnRows(BookActivity book) {
        List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < book.mViewPager.getChildCount(); i++) {
            View page = book.mViewPager.getChildAt(i);
            // Only pages marked VISIBLE count, so rows of other pages held by the pager are not
            // mixed in.
            if (page.getVisibility() == View.VISIBLE) {
                RecyclerView list = page.findViewById(R.id.fragment_rv);
                for (int r = 0; r < list.getChildCount(); r++) {
                    // Children without an item_number view are not hymn rows and are left out.
                    if (list.getChildAt(r).findViewById(R.id.item_number) != null) {
                        rows.add(list.getChildAt(r));
                    }
                }
            }
        }
        return rows;
    }

    @After
    public void settle() {
        // The download tests point storage.root at a temp folder; clearing it keeps that folder
        // from leaking into the next test.
        System.clearProperty("storage.root");
        // Idles until 1000 ms have passed (5_000 ms limit), giving work a test started time to end
        // before the next test.
        long end = System.currentTimeMillis() + 1000;
        SampleLibrary.idleUntil(() -> System.currentTimeMillis() > end, 5_000, "");
    }

    @Test
    public void showsTheBookItsCountsAndOneTabPerThemeWithItsHymns() {
        BookActivity screen = openBook();
        Book book = screen.book;
        assertEquals(book.getTitle(), screen.mBookTitle.getText().toString());
        assertEquals(book.getDescription(), screen.mBookDescription.getText().toString());
        assertNotNull(screen.mImageHeader.getDrawable());
        // The meta list shows two rows; the second one's meta_desc holds the page count.
        assertEquals(2, screen.mRecyclerView.getChildCount());
        TextView pages = screen.mRecyclerView.getChildAt(1).findViewById(R.id.meta_desc);
        assertEquals(String.valueOf(book.getPage()), pages.getText().toString());

        // The tab strip is the tab layout's first child, with one child per tab, so its count must
        // equal the book's themes.
        assertEquals(book.getThemes().size(), ((ViewGroup) screen.mTabLayout.getChildAt(0)).getChildCount());
        int hymns = Repository.findHymns(new AbstractMap.SimpleEntry<>("hymnal_cover_id", ROAD)).size();
        // The first page lists every hymn of the book, as many as Repository finds for
        // hymnal_cover_id ROAD.
        assertEquals(hymns, hymnRows(screen).size());
        screen.mViewPager.setCurrentItem(1);
        // The second theme's page must list some hymns but fewer than the whole book.
        SampleLibrary.idleUntil(() -> hymnRows(screen).size() > 0 && hymnRows(screen).size() < hymns,
                5_000, "the second theme shows its own hymns");

        View first = hymnRows(screen).get(0);
        String number = ((TextView) first.findViewById(R.id.item_number)).getText().toString();
        first.performClick();
        // The tap on a hymn row must start HymnActivity, and the args_hymn_id extra must name a
        // hymn with the row's number.
        Intent next = HomeTest.nextStarted(screen);
        assertEquals(HymnActivity.class.getName(), next.getComponent().getClassName());
        Hymn hymn = Repository.getHymnById(next.getStringExtra("args_hymn_id"));
        assertEquals(number, String.valueOf(hymn.getNumber()));
    }

    /**
     * Tunes hymn by hymn (the catalogue gives this book no tune zip here): a progress notification,
     * the files in the book's folder and DOWNLOADED; then removed from the book screen: AVAILABLE.
     */
    @Test
    public void downloadsAndRemovesTheTunesHymnByHymn() throws Exception {
        BookActivity screen = openBook();
        LibraryManager manager = new LibraryManager(screen);
        String catalogue = new String(Files.readAllBytes(manager.metaFile.toPath()), StandardCharsets.UTF_8);
        // Dropping the midZip entry from the catalogue makes the book download its tunes hymn by
        // hymn.
        Files.write(manager.metaFile.toPath(), catalogue.replace("\"midZip\": \"mid.zip\",", "")
                .getBytes(StandardCharsets.UTF_8));
        File storage = Files.createTempDirectory("tunes-storage").toFile();
        File bucket = new File(storage, "data/en/sda2");
        bucket.mkdirs();
        Files.copy(new File("stubs/data/storage/data/en/sda2/mid.zip").toPath(), new File(bucket, "mid.zip").toPath());
        // The sample archive is unpacked into data/en/sda2/mid under a temp root, and storage.root
        // sends the app's file reads there.
        FileUtils.unzip(new File(bucket, "mid.zip"), new File(bucket, "mid").getPath());
        System.setProperty("storage.root", storage.getPath());
        // offline, a failed start leaves the tunes AVAILABLE (the buttons show on the next open)
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the first tap must fail: two toasts, and the status stays
        // AVAILABLE.
        shadowOf(network).setActiveNetworkInfo(null);
        screen.findViewById(R.id.sh_download_tunes_button).performClick();
        SampleLibrary.idleUntil(() -> ShadowToast.shownToastCount() == 2, 5_000, "no offline toasts");
        assertEquals(DownloadState.AVAILABLE, Repository.getBookByCoverId(ROAD).getTunesStatus());
        // The saved network info is put back so the second tap can download.
        shadowOf(network).setActiveNetworkInfo(online);

        screen.findViewById(R.id.sh_download_tunes_button).performClick();
        // Done means DOWNLOADED and no download task left in the activity.
        SampleLibrary.idleUntil(() -> Repository.getBookByCoverId(ROAD).getTunesStatus() == DownloadState.DOWNLOADED
                && screen.downloadTasks.isEmpty(), 10_000, "tunes not downloaded");
        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // The progress notification's id is the hash code of the book title.
        Notification progress = shadowOf(notifications).getNotification(screen.book.getTitle().hashCode());
        assertNotNull(progress);
        assertNotNull(progress.getSmallIcon());
        File tunes = new File(screen.book.getPath(), "mid");
        // Four tune files are expected in the book's mid folder.
        SampleLibrary.idleUntil(() -> tunes.list() != null && tunes.list().length == 4, 5_000, "tune files");

        screen.findViewById(R.id.sh_remove_tunes_button).performClick();
        SampleLibrary.idleUntil(() -> Repository.getBookByCoverId(ROAD).getTunesStatus() == DownloadState.AVAILABLE,
                10_000, "tunes not removed");
        // Removing leaves the mid folder empty.
        assertEquals(0, tunes.list().length);
    }

    @Test
    public void aTunesZipThatCannotBeUnpackedIsNotDownloaded() throws Exception {
        BookActivity screen = openBook();
        File storage = Files.createTempDirectory("tunes-storage").toFile();
        File bucket = new File(storage, "data/en/sda2");
        bucket.mkdirs();
        // the archive breaks off inside its first tune
        byte[] zip = Files.readAllBytes(new File("stubs/data/storage/data/en/sda2/mid.zip").toPath());
        // Only the first 60 bytes are kept, so the archive breaks off inside its first entry.
        Files.write(new File(bucket, "mid.zip").toPath(), java.util.Arrays.copyOf(zip, 60));
        System.setProperty("storage.root", storage.getPath());
        screen.findViewById(R.id.sh_download_tunes_button).performClick();
        // The test waits for the unpacking-failure toast.
        SampleLibrary.idleUntil(() -> "file mid.zip unpacking failed !".equals(ShadowToast.getTextOfLatestToast()),
                10_000, "no unpacking failure");
        // A broken archive must not mark the tunes DOWNLOADED.
        assertNotEquals(DownloadState.DOWNLOADED, Repository.getBookByCoverId(ROAD).getTunesStatus());
    }
}
