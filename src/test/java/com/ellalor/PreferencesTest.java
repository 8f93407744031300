/*
 * Drives the settings screen under Robolectric with a signed-in anonymous user and checks each row
 * by its effect: what AppPreferences then returns, which alarm is scheduled, which activity starts
 * next, and what a reopened screen shows. Static helpers open the screen with an optional request
 * code, click and then drain the main looper, read and pick rows in the material option dialog,
 * and check the next started activity. Each started intent is taken off Robolectric's queue when
 * read, so the checks follow one another in click order. RemindersTest reuses open and click.
 */
package com.ellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.ellalor.activities.DataProcessActivity;
import com.ellalor.activities.FavoriteActivity;
import com.ellalor.activities.LoginAccountActivity;
import com.ellalor.activities.PreferenceActivity;
import com.ellalor.activities.SongListActivity;
import com.ellalor.activities.SongListDetailActivity;
import com.ellalor.model.SongList;
import com.ellalor.support.alarm.lanrovan.reminder.LanrovanReminderBootReceiver;
import com.ellalor.support.alarm.lanrovan.reminder.LanrovanReminderReceiver;
import com.ellalor.testing.SampleLibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Supplier;

import app.data.Repository;
import app.prefs.AppPreferences;

/** The settings screen: each row saves and applies its value; leaving it goes where it should. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * Runs before each test so the screen always opens for a signed-in user; RemindersTest calls
     * the same sign-in before its own use of open.
     */
    @Before
    public void signedIn() {
        SampleLibrary.signInAnonymously();
    }

    /**
     * Builds the activity through setup (create, start, resume) with an intent that carries
     * prefs_request_code only when requestCode is non-null, then idles the main looper so posted
     * work has run before the caller reads views or prefs.
     */
    static PreferenceActivity open(Integer requestCode) {
        Intent intent = new Intent(RemindersTest.app(), PreferenceActivity.class);
        if (requestCode != null) {
            intent.putExtra("prefs_request_code", requestCode);
        }
        PreferenceActivity activity = Robolectric.buildActivity(PreferenceActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        HomeTest.forgetStarted(activity); // the library load's screens
        return activity;
    }

    /**
     * Idling after the click lets handlers posted by the click run, such as a dialog being shown,
     * before the next assertion looks.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The rows of the option dialog that clicking row opens. */
    static ViewGroup options(View row) {
        // Takes the latest dialog Robolectric recorded, so the click must have shown a
        // MaterialDialog; any other dialog type fails the cast.
        click(row);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getCustomView().findViewById(R.id.recycler_view);
    }

    /** The label of the row that carries the check mark. */
    static String marked(ViewGroup list) {
        // Scans every row rather than stopping at the first, so a second visible check mark fails
        // the one-mark assertion; with no mark it returns null, which then fails an equality check
        // against a label.
        String label = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.check_icon).getVisibility() == View.VISIBLE) {
                assertNull("one mark only", label);
                label = ((TextView) row.findViewById(R.id.locale_name)).getText().toString();
            }
        }
        return label;
    }

    /** Picks the row labelled label, then OK. */
    static void choose(ViewGroup list, String label) {
        // Labels match exactly; clicking the row's container must move the mark to it before the
        // OK button, found through the list's parent, confirms. An unknown label fails with the
        // option named.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.locale_name)).getText().toString().equals(label)) {
                click(row.findViewById(R.id.container));
                assertEquals(label, marked(list));
                click(((View) list.getParent()).findViewById(R.id.btn_ok));
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls in a row see two
     * different starts, and null means nothing is queued.
     */
    static void assertStarted(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void optionDialogsMarkTheCurrentChoiceAndSaveTheNewOne() {
        // The language page offers the languages of the books on the device.
        SampleLibrary.load();
        PreferenceActivity activity = open(null);
        Object[][] pickers = {
                // row, marked now, chosen, saved value, restarts
                {activity.binding.preferenceEntryThree.container, "Advent Pro", "Lato",
                        (Supplier<String>) () -> AppPreferences.getDisplayOptions().pageLayout, "lato", true},
                {activity.binding.preferenceSwitchThree.container, "Small", "Large",
                        (Supplier<String>) () -> AppPreferences.getDisplayOptions().fontSizeCode, "large", true},
                {activity.binding.preferenceEntryTwo.container, "Light", "Sepia",
                        (Supplier<String>) () -> AppPreferences.getDisplayOptions().backgroundCode, "sepia", true},
                {activity.binding.preferenceEntryFive.container, "Bright", "Plain",
                        (Supplier<String>) AppPreferences::getMainTheme, "plain", false},
                {activity.binding.preferenceEntryFour.container, "English", "French",
                        (Supplier<String>) AppPreferences::getApplicationLanguage, "fr", true},
        };
        for (Object[] picker : pickers) {
            // Each pass opens the row's dialog afresh, so the mark at picker[1] is read before
            // choose moves it.
            ViewGroup list = options((View) picker[0]);
            assertEquals(picker[1], marked(list));
            choose(list, (String) picker[2]);
            assertEquals(picker[4], ((Supplier<?>) picker[3]).get());
            // Reading the next start right after each choice both checks it and clears it, so a
            // start caused by one row is never counted for the next; after Plain, picker[5] is
            // false and restart must be null.
            Intent restart = shadowOf(activity).getNextStartedActivity();
            assertEquals(picker[5], restart != null);
        }
        // The restarted screen shows the new values.
        PreferenceActivity restarted = open(null);
        // A new instance reads the saved values; the summaries show the labels Large and French,
        // not the stored codes large and fr.
        assertEquals("Large", restarted.binding.preferenceSwitchThree.summary.getText().toString());
        assertEquals("French", restarted.binding.preferenceEntryFour.summary.getText().toString());
    }

    /**
     * The steps share one activity and run in order, so the reset at the end finds device sync
     * still on from the first click and must turn it off.
     */
    @Test
    public void rowsSaveAndApplyTheirValues() {
        PreferenceActivity activity = open(null);

        // Device sync.
        click(activity.binding.preferenceSwitchTwo.toggle);
        assertTrue(AppPreferences.isDeviceSyncEnabled());

        // Weekly reminder off: alarm cancelled, boot receiver off, time rows hidden; on: armed.
        click(activity.binding.preferenceCheckboxTwo.toggle);
        // The first click on the reminder toggle turns it off, so the reminder is on when the
        // screen opens; the second click turns it back on and an alarm is found again.
        assertFalse(AppPreferences.isLanrovanReminderEnabled());
        assertNull(RemindersTest.alarmFor(LanrovanReminderReceiver.class));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, RemindersTest.app().getPackageManager()
                .getComponentEnabledSetting(new ComponentName(RemindersTest.app(), LanrovanReminderBootReceiver.class)));
        assertEquals(View.GONE, activity.binding.preferenceColor.container.getVisibility());
        click(activity.binding.preferenceCheckboxTwo.toggle);
        assertTrue(AppPreferences.isLanrovanReminderEnabled());
        assertNotNull(RemindersTest.alarmFor(LanrovanReminderReceiver.class));

        // Night mode.
        click(activity.binding.preferenceSwitchFive.toggle);
        assertTrue(AppPreferences.isNightModeEnabled());
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, so the other mode
        // flags do not affect the comparison.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        click(activity.binding.preferenceSwitchFive.toggle);
        // the recreated screens' switches keep their own states, not the night switch's
        assertFalse(AppPreferences.isNightModeEnabled());

        // Custom reminder time through the time picker.
        click(activity.binding.preferenceColor.container);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime(7, 5) sets hour 7 and minute 5 before the positive button; the saved time is
        // zero-padded as 07:05 and the reminder alarm must move to that Friday time.
        picker.updateTime(7, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("07:05", AppPreferences.getCustomReminderTime());
        RemindersTest.assertFridayAt(RemindersTest.alarmFor(LanrovanReminderReceiver.class), "07:05");
        // Pops any start the time change caused, so the check after the colour choice sees only
        // that choice's start.
        shadowOf(activity).getNextStartedActivity();

        // Bar colour: a preset swatch, then Choose.
        click(activity.binding.preferenceCheckbox.primaryChip);
        ColorChooserDialog colours = (ColorChooserDialog) ShadowDialog.getLatestDialog();
        // The colour grid is the first child of the dialog's custom container; the chosen swatch
        // is the third child of the grid's first row, and its tag holds the colour it stands for.
        ViewGroup grid = (ViewGroup) ((ViewGroup) colours.findViewById(android.R.id.custom)).getChildAt(0);
        View swatch = ((ViewGroup) grid.getChildAt(0)).getChildAt(2);
        click(swatch);
        click(colours.getButton(DialogInterface.BUTTON_POSITIVE));
        // The tag is unboxed so assertEquals compares two numbers rather than a boxed Integer with
        // an int.
        assertEquals((int) (Integer) swatch.getTag(), AppPreferences.getStatusColor());
        assertStarted(activity, PreferenceActivity.class);

        // Reset to defaults: confirmed, settings cleared, back to login.
        click(activity.binding.preferenceCategoryTwo.container);
        // Only the positive button confirms; the screen then moves to login.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(AppPreferences.isDeviceSyncEnabled());
        assertStarted(activity, LoginAccountActivity.class);
    }

    /**
     * The request code given to open picks where back leads: 3 gives FavoriteActivity, 11
     * SongListActivity, and 12 just finishes without starting anything.
     */
    @Test
    public void leavingReturnsToTheOpeningScreenOnceOrRestartsWhenNeeded() {
        // A library is on the device: leaving the settings needs no new download.
        AppPreferences.setDbReset(false);
        PreferenceActivity fromFavorites = open(3);
        fromFavorites.onBackPressed();
        assertStarted(fromFavorites, FavoriteActivity.class);
        assertNull("started once", shadowOf(fromFavorites).getNextStartedActivity());

        PreferenceActivity fromSongLists = open(11);
        fromSongLists.onBackPressed();
        assertStarted(fromSongLists, SongListActivity.class);

        // The song-list detail screen stays below, with its list: this screen just closes.
        SampleLibrary.load();
        Repository.saveSongList(new SongList("Sunday"));
        Intent listIntent = new Intent(RemindersTest.app(), SongListDetailActivity.class)
                .putExtra("song_list_id", Repository.getSongLists().get(0).getId()).putExtra("song_list_name", "Sunday");
        // Its drawer is built when the screen comes back (BaseActivity.onRestart).
        SongListDetailActivity listDetail = Robolectric.buildActivity(SongListDetailActivity.class, listIntent)
                .setup().pause().stop().restart().start().resume().get();
        HomeTest.forgetStarted(listDetail);
        HomeTest.clickDrawerItem(listDetail, 6L);
        // The drawer's settings item sends request code 12, and the detail screen is neither
        // finishing nor losing its song_list_name extra, so back from settings only has to finish.
        Intent settings = shadowOf(listDetail).getNextStartedActivity();
        assertEquals(12, settings.getIntExtra("prefs_request_code", 0));
        assertFalse(listDetail.isFinishing());
        assertEquals("Sunday", listDetail.getIntent().getStringExtra("song_list_name"));
        PreferenceActivity fromListDetail = open(12);
        fromListDetail.onBackPressed();
        assertTrue(fromListDetail.isFinishing());
        assertNull(shadowOf(fromListDetail).getNextStartedActivity());

        // Sync switched on: login, which forces the sync.
        PreferenceActivity syncOn = open(3);
        // One click turns sync on; back then goes to login and sets the force-sync flag in the
        // default shared preferences, read with false as default so an absent key fails.
        click(syncOn.binding.preferenceSwitchTwo.toggle);
        syncOn.onBackPressed();
        assertStarted(syncOn, LoginAccountActivity.class);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RemindersTest.app()).getBoolean("sh_prefs_force_device_sync_key", false));

        // A new language without sync: data processing.
        AppPreferences.setDeviceSyncEnabled(false);
        // Sync is off first so the language change alone decides; the language is set after the
        // screen opened, and back then starts DataProcessActivity.
        PreferenceActivity language = open(3);
        AppPreferences.setApplicationLanguage("fr");
        language.onBackPressed();
        assertStarted(language, DataProcessActivity.class);
    }
}
