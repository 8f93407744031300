/*
 * Tests the hymn reading screen and a few repository queries over the sample book en_sda2_book.
 * hymnIntent fails at once when a number is missing from that book; open binds the music service,
 * sets the screen up and waits for its history row; menu idles until the toolbar's menu exists.
 * Other test classes reuse these three to reach the hymn screen. text and count read and tally the
 * rendered hymn, and iconName reads the favourite item's icon field by reflection. The tests cover
 * reading preferences, previous and next, favourites, song lists, display options, sharing, back
 * navigation, an unknown id and findHymns.
 */
package com.ellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.provider.Settings;

import com.ellalor.activities.HomeActivity;
import com.ellalor.activities.HymnActivity;
import com.ellalor.model.Hymn;
import com.ellalor.model.SongList;
import com.ellalor.testing.ListsScreens;
import com.ellalor.testing.PlaybackHelper;
import com.ellalor.testing.SampleLibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.time.Duration;

import app.data.Repository;
import app.databinding.TextPrefsBindingBase;
import app.prefs.AppPreferences;
import app.settings.DisplayOptionsFragment;
import app.settings.reading.ReadingPreferences;

@RunWith(RobolectricTestRunner.class)
public class HymnTest {

    @Before
    public void library() {
        SampleLibrary.load();
    }

    /** The intent that HymnItem sends for a hymn of the sample book. */
    static Intent hymnIntent(String number) {
        Hymn hymn = Repository.getHymnByNumber(number, "en_sda2_book");
        assertNotNull("hymn " + number, hymn);
        return new Intent(RuntimeEnvironment.getApplication(), HymnActivity.class)
                .putExtra("args_hymn_id", hymn.getId());
    }

    /** Opens the hymn screen; the music service is there for its tune controls to bind to. */
    static ActivityController<HymnActivity> open(Intent intent) {
        PlaybackHelper.bindMusicService();
        ActivityController<HymnActivity> controller =
                Robolectric.buildActivity(HymnActivity.class, intent).setup();
        // Reading writes a history row, so an empty history means the screen has not finished
        // loading; on a second open in one test the history is already filled and the wait passes
        // at once.
        SampleLibrary.idleUntil(() -> !Repository.getHistory().isEmpty(), 5000, "no history row");
        return controller;
    }

    /** The toolbar's menu, which the toolbar fills on the next frame. */
    static Menu menu(HymnActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull("no options menu", activity.menu);
        return activity.menu;
    }

    static String text(HymnActivity activity) {
        return activity.binding.hymnText.getText().toString();
    }

    static int count(String text, String part) {
        int n = 0;
        // Each search restarts one character past the last match, so overlaps count: count("aaa",
        // "aa") finds index 0, then 1, then none, giving 2.
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) n++;
        return n;
    }

    /** The icon the favourite menu item shows (the glyph drawable names it). */
    static String iconName(MenuItem item) throws Exception {
        Drawable icon = item.getIcon();
        // The drawable keeps its glyph in a private field named icon; reflection reads it, and its
        // string form names the glyph.
        Field field = icon.getClass().getDeclaredField("icon");
        field.setAccessible(true);
        return String.valueOf(field.get(icon));
    }

    @Test
    public void readsAHymnWithTheReadingPreferencesAndRecordsHistory() {
        // Sepia, large, lato and repeat chorus: the large size is checked as 23 px below and the
        // sepia color as the reading background.
        AppPreferences.setDisplayOptions(new ReadingPreferences("sepia", "large", "lato", true));
        HymnActivity activity = open(hymnIntent("380")).get();

        String text = text(activity);
        assertTrue(text, text.contains("380 - QUIET RIVER, CARRY ME"));
        assertTrue(text, text.contains("Quiet river, carry me,"));
        assertEquals(23f, activity.binding.hymnText.getTextSize(), 0.01f);
        assertEquals(activity.getColor(R.color.sh_hymnal_theme_sepia),
                ((ColorDrawable) activity.binding.readingViewContainer.getBackground()).getColor());
        assertEquals(activity.getResources().getFont(R.font.lato), activity.binding.hymnText.getTypeface());

        assertEquals(1, Repository.getHistory().size());
        assertEquals("380", Repository.getHistory().get(0).history.getNumber());
        // Two verses with the chorus repeated after each.
        assertEquals(text, 2, count(text, "Sing, sing, a little chorus,"));
    }

    @Test
    public void previousAndNextGoTheWayTheirLabelsSayAndRecreatingKeepsTheHymn() {
        ActivityController<HymnActivity> controller = open(hymnIntent("380"));
        HymnActivity activity = controller.get();
        // The media labels show the neighbouring numbers, previous on the left and next on the
        // right.
        assertEquals("379", activity.binding.mediaControls.elapsedText.getText().toString());
        assertEquals("381", activity.binding.mediaControls.titleText.getText().toString());

        // rightFrame moves to the next hymn, shifting the labels to 380 and 382.
        activity.binding.mediaControls.rightFrame.performClick();
        SampleLibrary.idleUntil(() -> "381".equals(activity.hymn.getNumber()), 5000, "next");
        assertTrue(text(activity).contains("381 - EVERY DOOR IS OPEN WIDE"));
        assertEquals("380", activity.binding.mediaControls.elapsedText.getText().toString());
        assertEquals("382", activity.binding.mediaControls.titleText.getText().toString());

        // Two taps step 381 to 380 to 379; at 379 the left control is hidden.
        activity.binding.mediaControls.leftFrame.performClick();
        activity.binding.mediaControls.leftFrame.performClick();
        SampleLibrary.idleUntil(() -> "379".equals(activity.hymn.getNumber()), 5000, "previous");
        assertEquals(View.GONE, activity.binding.mediaControls.leftFrame.getVisibility());

        // Recreating keeps the hymn now shown, 379, rather than the 380 of the starting intent.
        HymnActivity recreated = controller.recreate().get();
        assertEquals("379", recreated.hymn.getNumber());
        assertTrue(text(recreated).contains("379 - MORNING LIGHT IS ON THE HILL"));
    }

    @Test
    public void favouriteFromTheMenuTogglesTheRowAndTheIcon() throws Exception {
        HymnActivity activity = open(hymnIntent("381")).get();
        String id = activity.hymn.getId();
        MenuItem favorite = menu(activity).findItem(R.id.action_favorite);
        // STAR_OUTLINE marks a hymn that is not a favourite; each selection toggles both the
        // stored flag and the icon.
        assertEquals("STAR_OUTLINE", iconName(favorite));

        activity.onOptionsItemSelected(favorite);
        assertTrue(Repository.getHymnById(id).isFavorite());
        assertEquals("STAR", iconName(favorite));

        activity.onOptionsItemSelected(favorite);
        assertFalse(Repository.getHymnById(id).isFavorite());
        assertEquals("STAR_OUTLINE", iconName(favorite));
    }

    @Test
    public void addsTheHymnToANewAndAnExistingSongList() {
        HymnActivity activity = open(hymnIntent("382")).get();
        MenuItem add = menu(activity).findItem(R.id.action_add_to_song_list);

        // No list yet: the dialog's neutral button creates one.
        activity.onOptionsItemSelected(add);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button opens a second dialog for the new list's name; assertNotSame proves
        // it is a different dialog.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, create);
        EditText name = ListsScreens.find(create.getWindow().getDecorView(), EditText.class);
        name.setText("Sunday");
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, Repository.getSongLists().size());
        SongList list = Repository.getSongLists().get(0);
        assertEquals("Sunday", list.getName());

        activity.onOptionsItemSelected(add);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // getListView is null when the dialog is not built as a list dialog, so the decor is
        // searched for a ListView instead.
        ListView lists = choose.getListView() != null ? choose.getListView()
                : ListsScreens.find(choose.getWindow().getDecorView(), ListView.class);
        // Position 0 is the only list, Sunday, and the entry stored for it is hymn 382.
        shadowOf(lists).performItemClick(0);
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, Repository.getSongListEntries(list.getId()).size());
        assertEquals("382", Repository.getSongListEntries(list.getId()).get(0).getHymnNumber());
    }

    @Test
    public void displayOptionsAreSavedAndTheHymnIsRenderedAgain() {
        HymnActivity activity = open(hymnIntent("379")).get();
        // With repeat off the chorus text appears once.
        assertEquals(1, count(text(activity), "Sing, sing, a little chorus,"));
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.action_display_options));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        DisplayOptionsFragment sheet = null;
        // The sheet is looked up among the activity's fragments after a 200 ms idle, since showing
        // it is not immediate.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof DisplayOptionsFragment) sheet = (DisplayOptionsFragment) fragment;
        }
        assertNotNull("the display options sheet is not shown", sheet);
        assertTrue(sheet.getDialog().isShowing());
        TextPrefsBindingBase options = sheet.binding;

        options.darkChip.performClick();
        // Seek bar step 4 is stored as the huge size, rendered at 28 px below.
        options.textSizeSeekBar.setProgress(4);
        options.repeatCheckBox.performClick();
        androidx.recyclerview.widget.RecyclerView fonts = options.fontsRecyclerView;
        // Font row 7 is stored as the lato page layout.
        fonts.getChildAt(7).findViewById(R.id.font_item_layout).performClick();
        SeekBar brightness = options.brightnessSeekBar;
        // The listener's start and stop callbacks wrap setProgress as a real drag would; 120 then
        // shows up as the system brightness.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(brightness).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(brightness);
        brightness.setProgress(120);
        drag.onStopTrackingTouch(brightness);
        shadowOf(Looper.getMainLooper()).idle();

        ReadingPreferences saved = AppPreferences.getDisplayOptions();
        assertEquals("dark", saved.backgroundCode);
        assertEquals("huge", saved.fontSizeCode);
        assertTrue(saved.repeatChorus);
        assertEquals("lato", saved.pageLayout);
        assertEquals(120, Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(activity.getColor(R.color.sh_hymnal_theme_dark),
                ((ColorDrawable) activity.binding.readingViewContainer.getBackground()).getColor());
        assertEquals(28f, activity.binding.hymnText.getTextSize(), 0.01f);
        assertEquals(2, count(text(activity), "Sing, sing, a little chorus,"));

        // A denied write-settings request shows the rationale; only its OK asks again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(
                android.Manifest.permission.WRITE_SETTINGS, true);
        // Request code 1 with a denial stands for the user refusing WRITE_SETTINGS.
        sheet.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.WRITE_SETTINGS},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        // The rationale shows first, and no permission is requested until its OK is tapped, which
        // then asks with code 1.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void hymnsEqualByNumberAndBookHashAlike() {
        Hymn first = Repository.getHymnByNumber("380", "en_sda2_book");
        Hymn second = Repository.getHymnByNumber("380", "en_sda2_book");
        // A different title does not matter: both hymns share number and book, so they are equal
        // and the set keeps one.
        second.setTitle("Another title");
        assertEquals(first, second);
        assertEquals(1, new java.util.HashSet<>(java.util.Arrays.asList(first, second)).size());
    }

    @Test
    public void sharesTheHymnText() {
        HymnActivity activity = open(hymnIntent("381")).get();
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.action_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text begins with the book title and the hymn heading and includes a line
        // ending in (1).
        assertTrue(shared, shared.startsWith("Sample Songs of the Road\n381 - Every door is open wide"));
        assertTrue(shared, shared.contains("(1)\n"));
    }

    @Test
    public void backFromAHymnOpenedByTheReminderGoesHome() {
        // Source 102 marks the reminder; back from such a hymn starts Home and finishes.
        HymnActivity activity = open(hymnIntent("379").putExtra("args_activity_source", 102)).get();
        // Intents started while opening are dropped so the next one comes from the back press.
        HomeTest.forgetStarted(activity);
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        HymnActivity plain = open(hymnIntent("379")).get();
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
        // Without the source extra, back only finishes and starts nothing.
        assertNull(shadowOf(plain).getNextStartedActivity());
    }

    @Test
    public void anUnknownHymnShowsAnErrorAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HymnActivity.class)
                .putExtra("args_hymn_id", "9999");
        // Only create runs: the screen finishes during it, so no later lifecycle step is needed.
        HymnActivity activity = Robolectric.buildActivity(HymnActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.sh_error_on_opening),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findHymnsIgnoresAnEmptyCondition() {
        // The empty value for hymnal_cover_id is skipped, so the search uses the number alone and
        // finds one hymn.
        java.util.List<Hymn> found = Repository.findHymns(
                new java.util.AbstractMap.SimpleEntry<>("hymnal_number", "381"),
                new java.util.AbstractMap.SimpleEntry<>("hymnal_cover_id", ""));
        assertEquals(1, found.size());
        assertEquals("381", found.get(0).getNumber());
    }
}
