/*
 * Checks the history screen after hymns are read on the hymn screen. read opens a hymn screen,
 * waits until the history has grown by one row and tears the screen down, so each call adds one
 * entry. open builds the history screen and idles 400 ms for its menu and the first-time hint.
 * hints counts the decor children of one view type, which the test takes as the hint.
 */
package com.ellalor;

import static com.ellalor.testing.ListsScreens.choose;
import static com.ellalor.testing.ListsScreens.clickMenu;
import static com.ellalor.testing.ListsScreens.texts;
import static com.ellalor.testing.ListsScreens.untilRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ellalor.activities.HistoryActivity;
import com.ellalor.activities.HymnActivity;
import com.ellalor.testing.PlaybackHelper;
import com.ellalor.testing.SampleLibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import app.data.Repository;
import app.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void library() {
        SampleLibrary.load();
        PlaybackHelper.bindMusicService();
    }

    /** Reads a hymn on the hymn screen, which records it in the history. */
    private static void read(String number) {
        // Comparing against the size before reading lets the wait work whether or not earlier rows
        // exist.
        int before = Repository.getHistory().size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HymnActivity.class)
                .putExtra("args_hymn_id", PlaybackHelper.hymn(number).getId());
        ActivityController<HymnActivity> hymn = Robolectric.buildActivity(HymnActivity.class, intent).setup();
        SampleLibrary.idleUntil(() -> Repository.getHistory().size() > before, 5000, "no history row");
        // The screen is torn down so each read starts from a fresh hymn screen.
        hymn.pause().stop().destroy();
    }

    private static HistoryActivity open() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The menu comes with the next frame; the hint check runs every 150 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return activity;
    }

    private static int hints(HistoryActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int count = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof m.e.a.d) count++;
        }
        return count;
    }

    @Test
    public void listsReadHymnsOpensOneShowsTheHintOnceAndClears() {
        read("380");
        read("382");

        HistoryActivity activity = open();
        // The hymn read last is listed first: 382 was read after 380.
        untilRows(activity.mRecyclerView, "382", "380");
        assertTrue(texts(activity.mRecyclerView.getChildAt(0)).containsAll(
                Arrays.asList("382", "Sing it once and sing again", "Sample Songs of the Road")));
        assertEquals(1, hints(activity));
        // Showing the hint sets this learning flag, which keeps it from appearing on the next
        // open.
        assertTrue(AppPreferences.isHistoryCleanLearning());

        // Child 1 is 380, so the started hymn screen must carry that hymn's id.
        activity.mRecyclerView.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HymnActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PlaybackHelper.hymn("380").getId(), next.getStringExtra("args_hymn_id"));

        // The hint is shown once only.
        HistoryActivity again = open();
        untilRows(again.mRecyclerView, "382", "380");
        assertEquals(0, hints(again));

        clickMenu(again, R.id.action_clear);
        choose(-1);
        // Clearing empties both the list and the stored history.
        untilRows(again.mRecyclerView);
        assertTrue(Repository.getHistory().isEmpty());
        // The clear item is hidden only after the menu refreshes on a later frame, hence the 200
        // ms idle before checking it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(again.clearMenuItem.isVisible());
    }
}
