/*
 * Checks search in three places, with the sample library loaded before each test: the home
 * screen's floating search suggestions, the hymn screen's search list that swaps the shown hymn,
 * and voice input in a book screen. Helpers wait through SampleLibrary.idleUntil for a list to
 * reach an expected size, failing with the given message, and voice results are fed back through
 * Robolectric's receiveResult.
 */
package com.ellalor;

import static com.ellalor.testing.ListsScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.ellalor.activities.BookActivity;
import com.ellalor.activities.HomeActivity;
import com.ellalor.activities.HymnActivity;
import com.ellalor.testing.SampleLibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.data.Repository;
import app.ui.adapter.HymnWrapper;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void library() {
        SampleLibrary.load();
    }

    /**
     * Waits until the search controller holds a non-empty suggestion list, with a limit of 10_000,
     * so typed text has data to match.
     */
    static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SampleLibrary.idleUntil(() -> home.searchController.suggestions != null
                && !home.searchController.suggestions.isEmpty(), 10_000, "the shelf did not load");
        return home;
    }

    /**
     * Builds the result intent a speech recognizer returns: EXTRA_RESULTS holding a one-element
     * list with words.
     */
    static Intent voiceResult(String words) {
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(words)));
    }

    /** Waits for the floating search view to list suggestions and returns their texts. */
    static ListView suggestions(FloatingSearchView searchView, int count) {
        // Finds the first ListView inside the search view and waits for exactly count entries in
        // its adapter.
        ListView list = find(searchView, ListView.class);
        SampleLibrary.idleUntil(() -> list.getAdapter().getCount() == count, 5000,
                "expected " + count + " suggestions");
        return list;
    }

    static String row(ListView list, int position) {
        // Builds the row view from the adapter with no view to reuse and reads the first TextView
        // found inside it.
        View row = list.getAdapter().getView(position, null, list);
        return find(row, TextView.class).getText().toString();
    }

    @Test
    public void searchFromHomeSuggestsHymnsAndOpensTheChosenOne() {
        HomeActivity home = startHome();
        FloatingSearchView searchView = home.binding.searchView;
        EditText input = searchView.findViewById(R.id.search_bar_text);
        input.setText("door");
        ListView list = suggestions(searchView, 1);
        // On home a suggestion shows number, title and book name in brackets; "door" matches one
        // hymn.
        assertEquals("381 - Every door is open wide (Sample Songs of the Road)", row(list, 0));

        // Starts recorded before the click are cleared, so the next started activity is the one
        // the click causes.
        HomeTest.forgetStarted(home);
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(HymnActivity.class.getName(), open.getComponent().getClassName());
        // The extra must equal the id of hymn 381 in book en_sda2_book.
        assertEquals(Repository.getHymnByNumber("381", "en_sda2_book").getId(),
                open.getStringExtra("args_hymn_id"));
    }

    /** Waits until the hymn screen's search list shows count rows; returns their titles. */
    static String[] results(HymnActivity activity, int count) {
        ViewGroup list = activity.binding.searchRecycler;
        // The wait ends only on an exact child count, then hymn_title is read from the first count
        // rows.
        SampleLibrary.idleUntil(() -> list.getChildCount() == count, 5000,
                "expected " + count + " search rows");
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            titles[i] = ((TextView) list.getChildAt(i).findViewById(R.id.hymn_title)).getText().toString();
        }
        return titles;
    }

    @Test
    public void searchOnTheHymnScreenListsRecentAndFoundHymnsAndReplacesTheHymn() {
        HymnActivity activity = HymnTest.open(HymnTest.hymnIntent("380")).get();
        HymnTest.menu(activity).performIdentifierAction(R.id.action_search, 0);
        assertTrue(activity.binding.searchView.isSearchOpen());
        assertEquals(View.VISIBLE, activity.binding.searchResultContainer.getVisibility());
        // Opening search on hymn 380 lists that hymn, here with no book name after the title.
        assertEquals("380 - Quiet river carry me", results(activity, 1)[0]);

        // A spoken query (request 9999) fills the search text.
        EditText query = activity.binding.searchView.findViewById(R.id.searchTextView);
        ((ViewGroup) query.getParent()).getChildAt(2).performClick();
        // Robolectric records the start both as a plain start and as a for-result start; the plain
        // intent is handed back to receiveResult with the spoken word.
        Intent speech = shadowOf(activity).getNextStartedActivity();
        assertEquals(9999, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, voiceResult("door"));
        assertEquals("door", query.getText().toString());
        assertEquals("381 - Every door is open wide", results(activity, 1)[0]);

        // Clicking the first result's search_view replaces the hymn; the wait polls the activity's
        // hymn number until 381, then the text must show the title upper-cased and search must be
        // closed.
        activity.binding.searchRecycler.getChildAt(0).findViewById(R.id.search_view).performClick();
        SampleLibrary.idleUntil(() -> "381".equals(activity.hymn.getNumber()), 5000, "not replaced");
        assertTrue(activity.binding.hymnText.getText().toString().contains("381 - EVERY DOOR IS OPEN WIDE"));
        assertFalse(activity.binding.searchView.isSearchOpen());
    }

    @Test
    public void voiceSearchInABookFeedsTheQuery() {
        // startHome runs first and waits for its suggestions before BookActivity opens book
        // en_sda2_book.
        Intent intent = new Intent(startHome(), BookActivity.class)
                .putExtra("args_book_cover_id", "en_sda2_book");
        BookActivity book = Robolectric.buildActivity(BookActivity.class, intent).setup().get();
        FloatingSearchView searchView = book.mSearchView;

        // The bar's microphone asks for speech with request 100.
        ViewGroup bar = (ViewGroup) searchView.findViewById(R.id.search_bar_text).getParent();
        // The microphone is the second-last child of the bar holding the text field.
        bar.getChildAt(bar.getChildCount() - 2).performClick();
        Intent speech = shadowOf(book).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        assertEquals(100, shadowOf(book).getNextStartedActivityForResult().requestCode);

        // The recognized word goes straight into the search bar's text.
        shadowOf(book).receiveResult(speech, Activity.RESULT_OK, voiceResult("morning"));
        EditText input = searchView.findViewById(R.id.search_bar_text);
        assertEquals("morning", input.getText().toString());
    }
}
