/*
 * Checks App's start-up work, with App created by Robolectric from the manifest before each test.
 * The tests cover the first-launch language and flag, the launch counter, the drawer image loader,
 * and saving the messaging token for a signed-in user with sync on. A qualifier test covers the
 * language fallback for an unsupported device locale. The last test checks that the splash screen
 * hands over to the login screen.
 */
package com.ellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.ellalor.activities.LoginAccountActivity;
import com.ellalor.activities.SplashActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.AppPreferences;
import app.support.UserSync;

/** App.onCreate's housekeeping, then the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Robolectric has created App from the manifest before each test. */
    @Test
    public void appStartDoesItsHousekeeping() {
        App app = App.instance;
        assertNotNull(app);
        // first-launch language: the device's (en) is supported, and the first launch is over
        assertEquals("en", AppPreferences.getApplicationLanguage());
        // The flag is read with a default of true, so false shows that start-up wrote it.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sh_prefs_first_app_launch_key", true));
        // launch counted for the rating dialog
        assertEquals(1, app.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getInt("android_rate_launch_times", 0));
        // drawer image loader
        assertNotNull(m.h.c.b0.b.loader());
    }

    @Test
    public void messagingTokenIsSavedForASignedInUserWithSync() {
        // The token reference is cleared, so the onCreate call below cannot reuse one left over
        // from an earlier test.
        UserSync.tokensRef = null;
        AppPreferences.saveUser("u-7", "Ida Moss", "ida.moss@mail.example", "");
        AppPreferences.setDeviceSyncEnabled(true);
        // the next process start
        App.instance.onCreate();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        assertEquals(FirebaseMessaging.f().c().b(),
                SyncTest.cloud("users-tokens/ida_dot_moss_at_mail_dot_example"));
    }

    @Test
    @Config(qualifiers = "de")
    public void firstLaunchFallsBackToEnglish() {
        // With a German device locale, the first launch still stores en.
        assertEquals("en", AppPreferences.getApplicationLanguage());
    }

    @Test
    public void splashOpensTheLoginScreenAndFinishes() {
        // setup() runs create and resume, and within them the splash activity must start the login
        // screen and finish itself.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginAccountActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
