/*
 * Drives the song-list screens under Robolectric against the sample library loaded before each
 * test. On the list activity, the add button and a name dialog create lists, the sort dialog
 * reorders them, a click opens the detail activity and a long-press selection deletes them. The
 * detail activity is started with the list's id and name as extras. There it adds hymns through
 * its search panel, opens a hymn, shares the list as text and removes entries. Row checks wait
 * through the ListsScreens helpers, and stored state is confirmed afterwards through Repository.
 */
package com.ellalor;

import static com.ellalor.testing.ListsScreens.actionItem;
import static com.ellalor.testing.ListsScreens.checkedChoice;
import static com.ellalor.testing.ListsScreens.choose;
import static com.ellalor.testing.ListsScreens.clickMenu;
import static com.ellalor.testing.ListsScreens.idle;
import static com.ellalor.testing.ListsScreens.input;
import static com.ellalor.testing.ListsScreens.untilGone;
import static com.ellalor.testing.ListsScreens.untilRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ellalor.activities.HymnActivity;
import com.ellalor.activities.SongListActivity;
import com.ellalor.activities.SongListDetailActivity;
import com.ellalor.model.SongList;
import com.ellalor.model.SongListEntry;
import com.ellalor.testing.SampleLibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.data.Repository;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {

    /**
     * Each test starts from the sample library, so the detail test's search results and row titles
     * come from it.
     */
    @Before
    public void library() {
        SampleLibrary.load();
    }

    /**
     * Builds the list activity through its full startup and waits on untilGone for the loading
     * bar, so callers do not read the recycler view while it is still loading.
     */
    private static SongListActivity openLists() {
        SongListActivity activity = Robolectric.buildActivity(SongListActivity.class).setup().get();
        untilGone(activity.binding.loadingBar);
        return activity;
    }

    /**
     * Taps the add button and passes the name to input() for the name dialog; nothing waits
     * afterwards, so callers check rows or toasts themselves.
     */
    private static void create(SongListActivity activity, String name) {
        activity.binding.fab.performClick();
        input(name);
    }

    @Test
    public void createsSortsOpensAndDeletesLists() {
        SongListActivity activity = openLists();
        // With no lists stored yet, the empty view is visible.
        assertEquals(View.VISIBLE, activity.binding.emptyView.getVisibility());

        create(activity, "Sunday");
        untilRows(activity.binding.recyclerView, "Sunday");
        // A name that differs only in case counts as a duplicate: "sunday" is refused with a
        // toast, and the later count of three confirms it was not stored.
        create(activity, "sunday");
        assertEquals(activity.getString(R.string.sh_song_list_name_exist_msg), ShadowToast.getTextOfLatestToast());
        create(activity, "Advent");
        create(activity, "Morning");
        // Oldest first until another order is chosen.
        untilRows(activity.binding.recyclerView, "Sunday", "Advent", "Morning");
        // Index 0 of the stored lists is Sunday, the first one created; the extras check below
        // relies on that id.
        List<SongList> stored = Repository.getSongLists();
        assertEquals(3, stored.size());
        assertNotNull(stored.get(0).getCreatedDate());

        // The sort dialog first has choice 2 checked, matching the creation order shown so far.
        // Choice 0 gives alphabetical order (Advent, Morning, Sunday) and choice 1 gives newest
        // first (Morning, Advent, Sunday). Each reopening checks that the last pick is remembered.
        clickMenu(activity, R.id.song_list_action_filter);
        assertEquals(2, checkedChoice());
        choose(0);
        untilRows(activity.binding.recyclerView, "Advent", "Morning", "Sunday");
        clickMenu(activity, R.id.song_list_action_filter);
        assertEquals(0, checkedChoice());
        choose(1);
        untilRows(activity.binding.recyclerView, "Morning", "Advent", "Sunday");
        clickMenu(activity, R.id.song_list_action_filter);
        assertEquals(1, checkedChoice());
        // After choose(-1) the newest-first order is still shown, so row 2 is Sunday, as the
        // extras below confirm.
        choose(-1);

        activity.binding.recyclerView.getChildAt(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SongListDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Sunday", next.getStringExtra("song_list_name"));
        assertEquals(stored.get(0).getId(), next.getStringExtra("song_list_id"));

        // The long-press on row 0 (Morning) starts selection, and the click on row 1 adds Advent.
        // Deleting and then answering the dialog with choose(-1) leaves only Sunday, on screen and
        // in storage.
        activity.binding.recyclerView.getChildAt(0).performLongClick();
        activity.binding.recyclerView.getChildAt(1).performClick();
        actionItem(activity.actionModeHelper, R.id.action_delete);
        choose(-1);
        untilRows(activity.binding.recyclerView, "Sunday");
        assertEquals(1, Repository.getSongLists().size());
    }

    @Test
    public void detailAddsOpensSharesAndRemovesHymns() {
        // The list is saved straight to the repository, and the detail activity is started by hand
        // with the same two extras the list screen sends.
        Repository.saveSongList(new SongList("Sunday"));
        SongList sunday = Repository.getSongLists().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SongListDetailActivity.class)
                .putExtra("song_list_id", sunday.getId()).putExtra("song_list_name", "Sunday");
        SongListDetailActivity activity = Robolectric.buildActivity(SongListDetailActivity.class, intent).setup().get();
        untilGone(activity.binding.loadingBar);
        assertEquals(View.VISIBLE, activity.binding.emptyView.getVisibility());

        // "+" opens the search over the list; a result adds its hymn.
        activity.binding.fab.performClick();
        // idle() lets the work posted by the click run before the search container's visibility is
        // read.
        idle();
        assertEquals(View.VISIBLE, activity.binding.searchResultContainer.getVisibility());
        EditText field = activity.binding.searchView.findViewById(R.id.searchTextView);
        // The field's text size must be less than its inner height, which is its height minus top
        // and bottom padding; otherwise the query would not fit and the message reports it as cut
        // off.
        assertTrue("the query is cut off", field.getTextSize() < field.getHeight() - field.getPaddingTop() - field.getPaddingBottom());
        // Searches once by a title word and once by a number. Each search must show exactly one
        // result within 5000 ms, and clicking that result adds the hymn and empties the result
        // list.
        for (String query : new String[]{"river", "382"}) {
            field.setText(query);
            SampleLibrary.idleUntil(() -> activity.binding.searchRecyclerView.getChildCount() == 1, 5000, "no result");
            activity.binding.searchRecyclerView.getChildAt(0).performClick();
            idle();
            assertEquals(0, activity.binding.searchRecyclerView.getChildCount());
        }
        // Entries are shown as "number - title", in the order they were added.
        untilRows(activity.binding.recyclerView, "380 - Quiet river, carry me", "382 - Sing it once and sing again");
        List<SongListEntry> entries = Repository.getSongListEntries(sunday.getId());
        assertEquals(2, entries.size());
        assertNotNull(entries.get(0).getDateAdded());

        // Row 1 is hymn 382, and the hymn activity must receive that entry's hymn id under
        // args_hymn_id.
        activity.binding.recyclerView.getChildAt(1).performClick();
        Intent hymn = shadowOf(activity).getNextStartedActivity();
        assertEquals(HymnActivity.class.getName(), hymn.getComponent().getClassName());
        assertEquals(entries.get(1).getHymnId(), hymn.getStringExtra("args_hymn_id"));

        clickMenu(activity, R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text begins with the list name and a blank line, then one line per entry with
        // the book title in parentheses; startsWith allows further text after the entries.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sunday\n\n"
                + "380 - Quiet river, carry me(Sample Songs of the Road)\n"
                + "382 - Sing it once and sing again(Sample Songs of the Road)\n"));

        // Removing the first entry leaves only 382, both on screen and in storage.
        activity.binding.recyclerView.getChildAt(0).performLongClick();
        actionItem(activity.actionModeHelper, R.id.action_delete);
        choose(-1);
        untilRows(activity.binding.recyclerView, "382 - Sing it once and sing again");
        assertEquals(1, Repository.getSongListEntries(sunday.getId()).size());
    }

    @Test
    public void namesMustBePlainAndEmptyListsAreNotShared() {
        SongListActivity activity = openLists();
        // A name containing "!" is refused with a toast, while the same name without it is
        // accepted.
        create(activity, "Feast!");
        assertEquals("Non alpha numeric forbidden", ShadowToast.getTextOfLatestToast());
        create(activity, "Feast");
        untilRows(activity.binding.recyclerView, "Feast");

        activity.binding.recyclerView.getChildAt(0).performClick();
        // The detail activity is built from the intent the list screen actually started, so the
        // real extras are used.
        SongListDetailActivity detail = Robolectric.buildActivity(SongListDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        untilGone(detail.binding.loadingBar);
        // Clearing the started intents first means the assertNull below proves that sharing an
        // empty list starts no chooser, instead of finding an older intent.
        shadowOf(detail).clearNextStartedActivities();
        clickMenu(detail, R.id.action_share);
        assertEquals(detail.getString(R.string.sh_empty_list), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
