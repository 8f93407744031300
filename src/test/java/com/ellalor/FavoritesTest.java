/*
 * Exercises the favourites screen against the sample library, with hymns 379 and 381 starred and
 * the music service bound before each test. open builds the screen and waits for its progress bar
 * to go, after which the ListsScreens helpers read and drive its two lists: the side list of
 * language chips and the hymn list. The tests cover the organisation choice stored in
 * AppPreferences, selecting and deleting rows in the action mode, the copy kept under the user's
 * favourites reference, and the language and audio filters once a second book is downloaded
 * through the Library screen.
 */
package com.ellalor;

import static com.ellalor.testing.ListsScreens.actionItem;
import static com.ellalor.testing.ListsScreens.checkedChoice;
import static com.ellalor.testing.ListsScreens.choose;
import static com.ellalor.testing.ListsScreens.clickMenu;
import static com.ellalor.testing.ListsScreens.idle;
import static com.ellalor.testing.ListsScreens.rows;
import static com.ellalor.testing.ListsScreens.untilGone;
import static com.ellalor.testing.ListsScreens.untilRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ellalor.activities.FavoriteActivity;
import com.ellalor.activities.HymnActivity;
import com.ellalor.activities.LibraryActivity;
import com.ellalor.model.Favorite;
import com.ellalor.support.recyclerview.items.FavoriteItem;
import com.ellalor.testing.PlaybackHelper;
import com.ellalor.testing.SampleLibrary;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.Repository;
import app.prefs.AppPreferences;
import app.support.UserSync;
import m.f.d.p.b;
import m.f.d.p.c;
import m.f.d.p.f;
import m.f.d.p.r_2;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Before
    public void library() {
        SampleLibrary.load();
        PlaybackHelper.bindMusicService();
        // The star on the hymn screen and in lists calls this.
        Repository.addFavorite(PlaybackHelper.hymn("379"));
        Repository.addFavorite(PlaybackHelper.hymn("381"));
    }

    private FavoriteActivity open() {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // The lists fill after loading, so until the progress bar is gone they may be empty or
        // partial; every test goes through this wait before reading rows.
        untilGone(activity.binding.progressBar);
        return activity;
    }

    @Test
    public void listsInTheChosenOrganisationAndOpensAHymn() {
        // By default one language is shown, with its chip in the header.
        FavoriteActivity activity = open();
        assertEquals(View.VISIBLE, activity.binding.headerLayout.getVisibility());
        // Rows come newest first here: 381 was starred after 379 in setup.
        assertEquals(Arrays.asList("English"), rows(activity.binding.sideList));
        assertEquals(Arrays.asList("381 - Every door is open wide", "379 - Morning light is on the hill"),
                rows(activity.binding.hymnList));

        clickMenu(activity, R.id.favorite_action_filter);
        // The filter dialog checks the stored strategy's choice; a fresh install checks index 1.
        assertEquals(1, checkedChoice());
        // Choice 2 adds language header rows to the hymn list and hides the header chips; it is
        // stored as strategy 4, so the dialog index and the stored value differ.
        choose(2);
        untilRows(activity.binding.hymnList, "English", "381 - Every door is open wide",
                "379 - Morning light is on the hill");
        assertEquals(4, AppPreferences.getFavoriteOrganizationStrategy());
        assertEquals(View.GONE, activity.binding.headerLayout.getVisibility());

        clickMenu(activity, R.id.favorite_action_filter);
        assertEquals(2, checkedChoice());
        choose(0);
        untilRows(activity.binding.hymnList, "381 - Every door is open wide", "379 - Morning light is on the hill");
        // Index 0 is stored as strategy 5 and lists every favourite flat, without header rows.
        assertEquals(5, AppPreferences.getFavoriteOrganizationStrategy());

        // In the flat list child 1 is 379, so the started hymn screen must carry that hymn's id.
        activity.binding.hymnList.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HymnActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PlaybackHelper.hymn("379").getId(), next.getStringExtra("args_hymn_id"));
    }

    @Test
    public void removesTheSelectedFavouritesAndUploadsTheChange() {
        // An e-mail account with sync on: its favourites live in the cloud too.
        f.b().a("users-favorites").a((Object) null);
        AppPreferences.saveUser("lists-uid", "Lists", "lists@example.com", "");
        AppPreferences.setDeviceSyncEnabled(true);
        // Starred after sync is on; idle lets the upload finish, and the remote list then holds
        // all three in the order they were starred.
        Repository.addFavorite(PlaybackHelper.hymn("380"));
        idle();
        assertEquals(Arrays.asList("379", "381", "380"), remoteFavourites());

        // Strategy 5 is the flat list, so each child below maps to one hymn: 0 is 380, 1 is 381, 2
        // is 379.
        AppPreferences.setFavoriteOrganizationStrategy(5);
        FavoriteActivity activity = open();
        untilRows(activity.binding.hymnList, "380 - Quiet river, carry me", "381 - Every door is open wide",
                "379 - Morning light is on the hill");
        // A long tap starts the selection; a tap adds a row; "select all" takes every row.
        activity.binding.hymnList.getChildAt(0).performLongClick();
        // The long tap selected 380 and this tap adds 379, giving the title "2 selected".
        activity.binding.hymnList.getChildAt(2).performClick();
        assertEquals("2 selected", activity.actionModeHelper.s.mode.getTitle().toString());
        actionItem(activity.actionModeHelper, R.id.action_select_all);
        assertEquals("3 selected", activity.actionModeHelper.s.mode.getTitle().toString());
        // After select all, tapping 381 deselects it, leaving 380 and 379 for the delete.
        activity.binding.hymnList.getChildAt(1).performClick();
        actionItem(activity.actionModeHelper, R.id.action_delete);
        choose(-1);

        // The deletion reaches the screen, the repository and, through sync, the remote list; the
        // closed action mode leaves its holder null.
        untilRows(activity.binding.hymnList, "381 - Every door is open wide");
        assertEquals(1, Repository.getFavoriteItems("en").size());
        assertEquals(Arrays.asList("381"), remoteFavourites());
        assertNull(activity.actionModeHelper.s);
    }

    /** The numbers of the user's English favourites in the realtime database. */
    private static List<String> remoteFavourites() {
        // The listener below fills this list; idle runs its pending callbacks so the list is
        // complete before it is returned.
        List<String> numbers = new ArrayList<>();
        // The listener is given for the English entry; its error callback does nothing, so a
        // failed read returns an empty list.
        UserSync.getFavoritesRef().a("en").a(new r_2() {
            @Override
            public void a(c error) {
            }

            @Override
            public void a(b snapshot) {
                // The snapshot's value is serialised to JSON and parsed back so Gson maps it onto
                // Favorite and its items.
                Favorite favorite = new Gson().fromJson(new Gson().toJson(snapshot.a()), Favorite.class);
                for (FavoriteItem item : favorite.getItems()) {
                    numbers.add(item.getNumber());
                }
            }
        });
        idle();
        return numbers;
    }

    @Test
    public void languageChipsSwitchAndOnlyHymnsWithAudioFilter() {
        // The second book adds French; hymn 169 comes from it and has no tune.
        downloadThroughLibrary("fr_sda1_book");
        Repository.addFavorite(Repository.getHymnByNumber("169", "fr_sda1_book"));

        FavoriteActivity activity = open();
        // Each language that has favourites gets one chip in the side list.
        assertEquals(Arrays.asList("English", "French"), rows(activity.binding.sideList));
        untilRows(activity.binding.hymnList, "381 - Every door is open wide", "379 - Morning light is on the hill");
        // Child 1 is the French chip; tapping it swaps the hymn list and stores fr as the
        // favourite language.
        activity.binding.sideList.getChildAt(1).findViewById(R.id.language_button).performClick();
        untilRows(activity.binding.hymnList, "169 - La lumière sur la colline");
        assertEquals("fr", AppPreferences.getFavoriteOrganizationLang());
        assertFalse(activity.languageButtonItems.get(0).selected);
        assertTrue(activity.languageButtonItems.get(1).selected);
        // Back to English: the row that showed the French hymn, which has no tune, shows play again.
        activity.binding.sideList.getChildAt(0).findViewById(R.id.language_button).performClick();
        untilRows(activity.binding.hymnList, "381 - Every door is open wide", "379 - Morning light is on the hill");
        assertEquals(View.VISIBLE, activity.binding.hymnList.getChildAt(0).findViewById(R.id.play_container).getVisibility());

        // Every language: the French hymn has no tune, so "only hymns with audio" leaves it out.
        clickMenu(activity, R.id.favorite_action_filter);
        // Index 0 is the flat list across every language, so English and French favourites appear
        // together.
        choose(0);
        untilRows(activity.binding.hymnList, "381 - Every door is open wide", "379 - Morning light is on the hill",
                "169 - La lumière sur la colline");
        // Only the hymn without a tune hides play.
        assertEquals(View.GONE, activity.binding.hymnList.getChildAt(2).findViewById(R.id.play_container).getVisibility());
        // The playlist toggle keeps only hymns with a tune and is saved in preferences; a second
        // tap brings 169 back.
        clickMenu(activity, R.id.favorite_action_playlist);
        untilRows(activity.binding.hymnList, "381 - Every door is open wide", "379 - Morning light is on the hill");
        assertTrue(AppPreferences.isFavoritePlaylistDisplayed());
        clickMenu(activity, R.id.favorite_action_playlist);
        untilRows(activity.binding.hymnList, "381 - Every door is open wide", "379 - Morning light is on the hill",
                "169 - La lumière sur la colline");
    }

    /** Downloads a book as the Library screen's download action does. */
    private static void downloadThroughLibrary(String coverId) {
        LibraryActivity library = LibraryTest.showLibrary();
        // A long click on the item starts the book's download, passing no view.
        library.onBookLongClick(null, LibraryTest.item(library, coverId));
        // The item's button opens the book only once its status, themes and hymns are all saved.
        SampleLibrary.idleUntil(() -> LibraryTest.item(library, coverId).enabled, 20_000, coverId + " not downloaded");
    }
}
