/*
 * Runs the e-mail sign-up screen. The sign-up button checks the trimmed e-mail, password and
 * confirmation fields in turn and stops at the first failure with a toast. When every check
 * passes, a progress dialog opens and an account-creation request is built from the presenter's
 * FirebaseAuth fields and sent, and its completion goes to presenter.onSignUpComplete with the
 * dialog. An exception thrown while building or sending the request closes the dialog, is logged,
 * and shows a failure toast.
 */
package com.ellalor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.firebase.auth.FirebaseAuth;
import com.ellalor.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import k.b.k.m_2;
import k.l.i;

import m.f.a.b.e.m.r_2;
import m.f.a.b.h.h.kj;
import m.f.a.b.h.h.pg;
import m.f.a.b.h.h.sg;
import m.f.a.b.m.d;
import m.f.d.m.r0;
import app.settings.reading.EmailAuthPresenter;
import app.databinding.SignUpBinding;
import app.db.contract.RecentsHymnalsTable;
import app.prefs.AnalyticsLogger;
import app.support.AppActions;
import app.support.AppUtils;
import app.support.LogUtils;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * The presenter supplies the context, the auth instance and the result handling used by the
 * sign-up click; both fields stay null until onCreate assigns them.
 */
public class LoginSignupActivity extends m_2 {
    public EmailAuthPresenter signupPresenter;
    public SignUpBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalyticsLogger.logEvent("event_login_signup_open");
        AppActions.setStatusBarColor(this, RecentsHymnalsTable.Utils.getThemeColor(R.color.primary));
        super.onCreate(savedInstanceState);
        // The binding must exist before the click listeners below are attached to its buttons.
        binding = DataBindingUtil.setContentView(this, R.layout.login_signup_activity_layout);
        signupPresenter = new EmailAuthPresenter(this);
        binding.resetPasswordButton.setOnClickListener(v -> {
            startActivity(new Intent(this, LoginResetPasswordActivity.class));
        });

        // Finishing returns to the screen below in the back stack instead of starting a sign-in
        // screen.
        binding.signInButton.setOnClickListener(v -> finish());

        binding.signUpButton.setOnClickListener(v -> {
            // All three values are trimmed before any check, so " abc123 " becomes "abc123" and
            // passes the six-character rule.
            String email = binding.emailField.getText().toString().trim();
            String password = binding.passwordField.getText().toString().trim();
            String confirm_password = binding.confirmPasswordField.getText().toString().trim();

            // The checks run in a fixed order and each returns early, so each tap shows at most
            // one toast and nothing is sent until all pass.
            if (AppUtils.isEmpty(email)) {
                Toast.makeText(getApplicationContext(), R.string.sh_login_activity_enter_email, Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(password)) {
                Toast.makeText(getApplicationContext(), R.string.sh_login_activity_enter_password, Toast.LENGTH_SHORT).show();
                return;
            }

            // Length is counted after trimming: "12345 " has five characters and is rejected.
            if (password.length() < 6) {
                Toast.makeText(getApplicationContext(), R.string.sh_login_activity_minimum_password, Toast.LENGTH_SHORT).show();
                return;
            }

            // Both sides are trimmed, so "secret1" and "secret1 " count as equal.
            if (!password.equals(confirm_password)) {
                Toast.makeText(getApplicationContext(), R.string.sh_login_activity_different_password_confirmation, Toast.LENGTH_SHORT).show();
                return;
            }

            EmailAuthPresenter presenter = signupPresenter;
            new i(0);
            // The progress dialog is shown before the request. It is closed either in
            // onSignUpComplete or in the catch block below.
            MaterialDialog dialog = new MaterialDialog.Builder(presenter.context)
                    .title(R.string.sh_signup_activity_in_progress_dialog_title)
                    .content(R.string.sh_signup_activity_in_progress_dialog_description)
                    .theme(Theme.LIGHT)
                    .progress(true, 0)
                    .show();
            try {
                // Creates the account with e-mail and password and reports the result to the presenter.
                FirebaseAuth auth = presenter.auth;
                r_2.b(email);
                r_2.b(password);
                pg api = auth.e;
                m.f.d.g firebaseApp = auth.a;
                String authSetting = auth.i;
                r0 resultCallback = new r0(auth);
                kj request = new sg(email, password, authSetting);
                request.a(firebaseApp);
                request.a(resultCallback);
                // The callback receives the finished task; success or failure is judged in
                // onSignUpComplete, not here.
                api.a(request).a((LoginSignupActivity) presenter.context, (d<Object>) task -> {
                    presenter.onSignUpComplete(dialog, task);
                });
            } catch (Exception e) {
                // Only exceptions thrown while the request is built or sent land here; a failure
                // reported later through the task goes to onSignUpComplete instead.
                if (dialog != null) {
                    dialog.dismiss();
                }
                LogUtils.logError(EmailAuthPresenter.TAG, e.getMessage());
                FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(e));
                presenter.showToast(presenter.context.getString(R.string.sh_signup_activity_registration_failed));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
