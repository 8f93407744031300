/*
 * Walks the three-page first-run screen: storage permission on page 0, location on page 1, device
 * sync on page 2, and then DataProcessActivity. Grants are set on the application shadow, and
 * permission results are then passed to onRequestPermissionsResult by hand with codes 100 or 101.
 * Pages whose permission is already granted are skipped when the screen opens, and with nothing
 * left to ask it moves straight on. A signed-in user is saved before each test.
 */
package com.ellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.ellalor.activities.DataProcessActivity;
import com.ellalor.activities.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.AppPreferences;
import com.ellalor.testing.SampleLibrary;

/** The first run. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    /**
     * STORAGE and LOCATION are the arrays requested under codes 100 and 101. GRANTED has one entry
     * for each LOCATION permission, and DENIED matches STORAGE's single entry.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
    static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    @Before
    public void signedInUser() {
        // signed in with an account, device sync not yet asked
        AppPreferences.saveUser("u-1", "Jo Park", "jo.park@mail.example", "");
    }

    /**
     * The activity sees these grants when it checks permissions, so they are set before a result
     * is passed in.
     */
    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * The activity is built and idled, so any page skip or redirect made at start has already
     * happened when the caller checks.
     */
    static WelcomeActivity welcome() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Returns the ViewPager's current index: 0 for storage, 1 for location, 2 for device sync.
     */
    static int page(WelcomeActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem();
    }

    /**
     * Clicks the next button and idles, so the permission request or page change it triggers can
     * be seen.
     */
    static void next(WelcomeActivity activity) {
        activity.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void storagePermissionIsAskedAndAGrantMovesToLocation() {
        WelcomeActivity activity = welcome();
        assertEquals(0, page(activity));
        // There is one dot per page.
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.layoutDots)).getChildCount());
        next(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(STORAGE[0], request.requestedPermissions[0]);

        grant(STORAGE);
        // A grant under code 100 moves the pager to page 1.
        activity.onRequestPermissionsResult(100, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, page(activity));
    }

    @Test
    public void storageDenialAsksToQuitOrAskAgain() {
        WelcomeActivity activity = welcome();
        next(activity);
        // With the rationale flag set, a denial shows a dialog whose positive button quits and
        // whose negative button asks again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        activity.onRequestPermissionsResult(100, STORAGE, DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.sh_dialog_quit_answer),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // ask again: a new request 100
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // The earlier request is kept so the test can show that the negative button makes a new
        // request.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // quit
        activity.onRequestPermissionsResult(100, STORAGE, DENIED);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The quit answer finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locationPermissionSetsTheSunsetReminder() {
        grant(STORAGE);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A network location at 48.85, 2.35 is offered as the last known position for the
        // reminder.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        // Because storage is already granted, the screen opens on page 1.
        WelcomeActivity activity = welcome();
        assertEquals(1, page(activity));
        next(activity);
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);

        grant(LOCATION);
        activity.onRequestPermissionsResult(101, LOCATION, GRANTED);
        // A location grant turns the automatic reminder on and stores its time as two-digit hours
        // and minutes, for example "21:47". Only that format is checked.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("sh_prefs_lanrovan_auto_reminder_enabled_key", false));
        String sunset = PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("sh_prefs_lanrovan_auto_reminder_time_key", null);
        assertTrue(sunset, sunset.matches("\\d\\d:\\d\\d"));
        assertEquals(2, page(activity));
    }

    @Test
    public void deviceSyncSwitchIsSavedAndNextOpensDataProcess() {
        grant(STORAGE);
        grant(LOCATION);
        WelcomeActivity activity = welcome();
        assertEquals(2, page(activity));
        // Reaching the sync page marks device sync as learned while sync itself stays off.
        assertTrue(AppPreferences.isDeviceSyncLearned());
        assertFalse(AppPreferences.isDeviceSyncEnabled());
        SwitchCompat sync = activity.findViewById(R.id.welcome_device_sync);
        // One click turns sync on at once and sets the switch text to the enabled answer, and the
        // next button now shows the start label.
        sync.performClick();
        assertTrue(AppPreferences.isDeviceSyncEnabled());
        assertEquals(activity.getString(R.string.sh_dialog_enabled_answer), sync.getText().toString());
        assertEquals(activity.getString(R.string.sh_welcome_navigation_start_text),
                ((Button) activity.findViewById(R.id.btn_next)).getText().toString());

        // Next on the last page starts DataProcessActivity and finishes the welcome screen.
        next(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataProcessActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skippedWhenNothingNeedsAsking() {
        grant(STORAGE);
        grant(LOCATION);
        // With both grants in place and the learned flag set directly, no page is left to show, so
        // the activity redirects during setup.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
                .putBoolean("sh_user_learned_device_sync", true).apply();
        WelcomeActivity activity = welcome();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataProcessActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAnonymousSkipLeavesTheSyncPageUnseen() {
        // For an anonymous user the sync page is skipped even though it was never seen, so the
        // learned flag stays false.
        SampleLibrary.signInAnonymously();
        grant(STORAGE);
        grant(LOCATION);
        WelcomeActivity activity = welcome();
        assertEquals(DataProcessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppPreferences.isDeviceSyncLearned());
    }
}
