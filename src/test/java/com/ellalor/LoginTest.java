/*
 * Drives the sign-in screens under Robolectric. Each test builds an activity, clicks its bound
 * views and drains the main looper so posted work has run. It then checks saved preferences,
 * toasts, dialogs, the intents the screen started and whether the screen is finishing. The static
 * helpers are shared across tests: start builds and idles a screen, started drains an activity's
 * pending start intents, account prepares an account before a screen is opened, and prefs reads
 * the default shared preferences. The same FirebaseAuth instance serves every test, so the @Before
 * step resets it before each one.
 */
package com.ellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.ellalor.activities.LoginAccountActivity;
import com.ellalor.activities.LoginEmailActivity;
import com.ellalor.activities.LoginResetPasswordActivity;
import com.ellalor.activities.LoginSignupActivity;
import com.ellalor.activities.WelcomeActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.databinding.LoginAccountBinding;
import app.prefs.AppPreferences;

/** The sign-in screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Runs before every test method, so each test begins from the state these two assignments
     * leave, whatever order JUnit picks.
     */
    @Before
    public void signedOut() {
        // The auth replacement lives for the JVM: drop the user and the listeners of earlier tests.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.d.clear();
        auth.f = null;
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible with the
     * given intent. The intent may be null for a screen opened with no extras. One idle of the
     * main looper then runs work posted during start-up, before the caller inspects the screen.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The account screen opened with no intent, the entry point most tests begin from.
     */
    static LoginAccountActivity loginScreen() {
        return start(LoginAccountActivity.class, null);
    }

    /** Every activity started since the last call, by class name (or action). */
    static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        // Each getNextStartedActivity call removes the intent it returns. The loop therefore
        // drains the whole queue and stops at the first null, so a later call to started lists
        // only starts made since.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // An intent with an explicit component is named by its class. An implicit one falls
            // back to its action, which may itself be null.
            names.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        }
        return names;
    }

    /** An e-mail account made in this process, then signed out. */
    static void account(String email, String password) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        assertTrue(auth.createUserWithEmailAndPassword(email, password).e());
        // The account is created and signOutQuietly runs straight after, so the screen under test
        // has to do its own sign-in with this address and password.
        signOutQuietly();
    }

    /**
     * Clears f directly rather than through a sign-out call, then idles the looper so anything
     * posted in response runs before the next step.
     */
    static void signOutQuietly() {
        FirebaseAuth.getInstance().f = null;
        ShadowLooper.idleMainLooper();
    }

    // ---- the app language ----

    @Test
    public void choosingALanguageSavesItAndReopensTheScreenInIt() {
        LoginAccountActivity login = loginScreen();
        // Position 1 of the language spinner; the assertions below expect it to select "fr".
        login.binding.languageSpinner.setSelection(1);
        // Idling lets the spinner's selection callback run before the saved language and the
        // restart are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("fr", AppPreferences.getApplicationLanguage());
        // The screen restarts itself by finishing and starting a new copy of the same activity.
        // The intent it started is replayed below.
        assertTrue(login.isFinishing());
        Intent again = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginAccountActivity.class.getName(), again.getComponent().getClassName());

        // Starting from the replayed intent checks that the new copy picks up the saved language:
        // the Google button shows the French text and the spinner is back at position 1. This copy
        // does not finish again, so the restart does not repeat.
        LoginAccountActivity french = start(LoginAccountActivity.class, again);
        assertEquals("fr", french.currentLanguage);
        assertEquals("Se connecter avec Google", french.binding.btnLoginGoogle.getText().toString());
        assertEquals(1, french.binding.languageSpinner.getSelectedItemPosition());
        assertFalse(french.isFinishing());
    }

    // ---- Google ----

    @Test
    public void googleSignInSavesTheUserAndOpensWelcome() {
        LoginAccountActivity login = loginScreen();
        login.binding.btnLoginGoogle.performClick();
        ShadowLooper.idleMainLooper();
        LoginAccountBinding binding = (LoginAccountBinding) login.binding;
        // The click alone makes mboundView1 visible, before any result has arrived.
        assertEquals(View.VISIBLE, binding.mboundView1.getVisibility());
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // The sign-in is launched for a result with request code 9001. receiveResult below answers
        // that same request.
        assertEquals(9001, request.requestCode);

        // The reply carries the e-mail, display name and photo URL as extras, and the screen is
        // expected to copy each into preferences.
        Intent account = new Intent().putExtra("email", "ada.lane@mail.example")
                .putExtra("displayName", "Ada Lane").putExtra("photoUrl", "https://photos.example/ada.png");
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, account);
        ShadowLooper.idleMainLooper();

        assertEquals("ada.lane@mail.example", AppPreferences.getUserEmail());
        assertEquals("ada_dot_lane_at_mail_dot_example", AppPreferences.getUserEmailId());
        assertEquals("Ada Lane", prefs("sh_prefs_user_name_key"));
        assertEquals("https://photos.example/ada.png", prefs("sh_prefs_user_photo_key"));
        // Only non-emptiness is checked; this test does not fix the id's value. A missing key
        // would give null from prefs.
        assertFalse(prefs("sh_prefs_user_id_key").isEmpty());
        assertTrue(started(login).contains(WelcomeActivity.class.getName()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void cancelledGoogleSignInShowsTheErrorAndTheButtonsAgain() {
        LoginAccountActivity login = loginScreen();
        login.binding.btnLoginGoogle.performClick();
        // The request is read without idling first, so the launch happens inside the click itself.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // A cancelled result with an empty intent is the failure path. The screen shows the Google
        // failure toast and mboundView2 again, leaves f null and does not open Welcome.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals(login.getString(R.string.sh_login_failed_google_info), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, ((LoginAccountBinding) login.binding).mboundView2.getVisibility());
        assertNull(FirebaseAuth.getInstance().f);
        assertFalse(started(login).contains(WelcomeActivity.class.getName()));
    }

    // ---- anonymous ----

    @Test
    public void anonymousUseAfterTheConfirmDialogOpensWelcome() {
        LoginAccountActivity login = loginScreen();
        ((LoginAccountBinding) login.binding).mboundView5.performClick();
        // The tap must open a confirmation dialog rather than continue at once. Only the positive
        // button goes on.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(AppPreferences.isAnonymousAccount());
        // The stored user name is the app's anonymous account name string, not a value from any
        // account.
        assertEquals(login.getString(R.string.sh_anonymous_account_name), prefs("sh_prefs_user_name_key"));
        // Comparing with a one-element list requires that Welcome is started and nothing else.
        assertEquals(List.of(WelcomeActivity.class.getName()), started(login));
    }

    // ---- e-mail sign-in ----

    @Test
    public void emailSignInWithTheRightPasswordOpensWelcome() {
        account("bo.reed@mail.example", "hymns-42");
        LoginAccountActivity login = loginScreen();
        login.binding.btnLoginEmails.performClick();
        // Read before any idle: the account screen starts the e-mail screen, and finishes, inside
        // the click.
        Intent toEmail = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginEmailActivity.class.getName(), toEmail.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The e-mail screen is started from that very intent, so any extras the account screen
        // adds reach it.
        LoginEmailActivity screen = start(LoginEmailActivity.class, toEmail);
        screen.binding.emailField.setText("bo.reed@mail.example");
        screen.binding.passwordField.setText("hymns-42");
        screen.binding.loginEmailButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("bo.reed@mail.example", AppPreferences.getUserEmail());
        assertTrue(started(screen).contains(WelcomeActivity.class.getName()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emailSignInRules() {
        account("cy.hart@mail.example", "hymns-42");
        // One screen is checked against three bad inputs in turn. Field values carry over between
        // the cases, so each case sets only what it tests.
        LoginEmailActivity screen = start(LoginEmailActivity.class, null);
        // no address: the screen's message, no sign-in
        screen.binding.passwordField.setText("hymns-42");
        screen.binding.loginEmailButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.sh_login_activity_enter_email), ShadowToast.getTextOfLatestToast());
        // A null latest dialog is how the test tells that no sign-in began.
        assertNull(ShadowDialog.getLatestDialog());
        // a short password: the field's error, no sign-in
        screen.binding.emailField.setText("cy.hart@mail.example");
        // Five characters fails the screen's length rule, while the eight of "hymns-42" pass. The
        // error lands on the field itself and is checked with no idle, so the check runs inside
        // the click.
        screen.binding.passwordField.setText("abc12");
        screen.binding.loginEmailButton.performClick();
        assertEquals(screen.getString(R.string.sh_login_activity_minimum_password),
                screen.binding.passwordField.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        // a wrong password: the failure toast, the screen stays
        screen.binding.passwordField.setText("wrong-password");
        screen.binding.loginEmailButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.sh_login_email_activity_authentification_failed),
                ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().f);
        assertTrue(started(screen).isEmpty());
        assertFalse(screen.isFinishing());
    }

    // ---- sign up ----

    @Test
    public void signUpCreatesTheAccountThenOpensTheEmailScreen() {
        LoginSignupActivity screen = start(LoginSignupActivity.class, null);
        screen.binding.emailField.setText("di.ward@mail.example");
        screen.binding.passwordField.setText("psalm-150");
        screen.binding.confirmPasswordField.setText("psalm-150");
        // A successful sign-up leads to the e-mail screen, not to Welcome.
        screen.binding.signUpButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(started(screen).contains(LoginEmailActivity.class.getName()));
        signOutQuietly();
        // After the auth state is cleared, a fresh signInWithEmailAndPassword with the same pair
        // ties the screen to the account it was given.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("di.ward@mail.example", "psalm-150").e());
    }

    @Test
    public void signUpRules() {
        LoginSignupActivity screen = start(LoginSignupActivity.class, null);
        screen.binding.emailField.setText("ed.fox@mail.example");
        screen.binding.passwordField.setText("psalm-150");
        // The confirmation differs only in its last digit. This gives the mismatch toast, and the
        // last line of the test checks that no account exists for this address.
        screen.binding.confirmPasswordField.setText("psalm-151");
        screen.binding.signUpButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.sh_login_activity_different_password_confirmation),
                ShadowToast.getTextOfLatestToast());
        // a taken address: the failure toast
        account("fay.gold@mail.example", "psalm-150");
        // The same screen is reused. The password field still holds "psalm-150", so only the
        // address and the confirmation change.
        screen.binding.emailField.setText("fay.gold@mail.example");
        screen.binding.confirmPasswordField.setText("psalm-150");
        screen.binding.signUpButton.performClick();
        ShadowLooper.idleMainLooper();
        // Only the prefix is fixed; the rest of the message comes from the failure.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sign-up failed: "));
        assertTrue(started(screen).isEmpty());
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword("ed.fox@mail.example", "psalm-150").e());
    }

    // ---- reset the password ----

    @Test
    public void resetForAKnownAddressReturnsToTheEmailScreenWithIt() {
        account("gus.hale@mail.example", "hymns-42");
        LoginEmailActivity email = start(LoginEmailActivity.class, null);
        email.binding.emailField.setText("gus.hale@mail.example");
        // The click starts the reset screen at once, carrying the typed address.
        email.binding.resetPasswordButton.performClick();
        Intent toReset = shadowOf(email).getNextStartedActivity();
        assertEquals(LoginResetPasswordActivity.class.getName(), toReset.getComponent().getClassName());

        LoginResetPasswordActivity reset = start(LoginResetPasswordActivity.class, toReset);
        // The address arrives already filled in, so the e-mail screen passes it along in the
        // intent.
        assertEquals("gus.hale@mail.example", reset.binding.emailField.getText().toString());
        reset.binding.resetPasswordButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(reset.getString(R.string.sh_resetpassword_activity_instruction), ShadowToast.getTextOfLatestToast());
        // After a successful send, the reset screen returns to a new e-mail screen and finishes.
        // The intent carries the address again, which the new screen shows.
        Intent back = shadowOf(reset).getNextStartedActivity();
        assertEquals(LoginEmailActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(reset.isFinishing());

        LoginEmailActivity again = start(LoginEmailActivity.class, back);
        assertEquals("gus.hale@mail.example", again.binding.emailField.getText().toString());
    }

    @Test
    public void resetRules() {
        // The first two cases check input with no idle, so validation runs inside the click. A
        // malformed address gets the invalid message. Blanks get the empty message, so whitespace
        // counts as nothing entered rather than as a bad address.
        LoginResetPasswordActivity reset = start(LoginResetPasswordActivity.class, null);
        // not an address
        reset.binding.emailField.setText("not-an-address");
        reset.binding.resetPasswordButton.performClick();
        assertEquals(reset.getString(R.string.sh_login_activity_invalid_email), ShadowToast.getTextOfLatestToast());
        // nothing entered
        reset.binding.emailField.setText("   ");
        reset.binding.resetPasswordButton.performClick();
        assertEquals(reset.getString(R.string.sh_login_activity_empty_registered_email), ShadowToast.getTextOfLatestToast());
        // an unknown address: the failure toast, the screen stays
        reset.binding.emailField.setText("nobody@mail.example");
        reset.binding.resetPasswordButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(reset.getString(R.string.sh_resetpassword_activity_send_email_failed), ShadowToast.getTextOfLatestToast());
        // A failed send starts nothing and leaves the screen open.
        assertNull(shadowOf(reset).getNextStartedActivity());
        assertFalse(reset.isFinishing());
    }

    /**
     * Reads a string from the app's default shared preferences; a missing key gives null.
     */
    static String prefs(String key) {
        return PreferenceManager.getDefaultSharedPreferences(App.instance).getString(key, null);
    }
}
