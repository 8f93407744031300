/*
 * Signs a user in with e-mail and password, and links to sign-up and password reset. onCreate
 * prefills the address from the recovery_email extra and wires three buttons. Sign-up opens
 * LoginSignupActivity, and reset checks the address and forwards it to LoginResetPasswordActivity.
 * Login checks the fields, shows a progress dialog and sends a Firebase e-mail and password
 * sign-in whose completion goes to the presenter's onLoginComplete. Back returns to
 * LoginAccountActivity rather than the previous screen.
 */
package com.ellalor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.firebase.auth.FirebaseAuth;
import com.ellalor.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import k.l.i;

import m.f.a.b.e.m.r_2;
import m.f.a.b.h.h.kj;
import m.f.a.b.h.h.pg;
import m.f.a.b.h.h.th;
import m.f.a.b.m.d;
import m.f.d.m.r0;

import app.prefs.AnalyticsLogger;
import app.db.contract.RecentsHymnalsTable;
import app.databinding.LoginEmailBindingBase;
import app.support.AppActions;
import app.support.AppUtils;
import app.hymnal.util.EmailValidator;
import app.support.LogUtils;
import app.settings.reading.EmailAuthPresenter;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class LoginEmailActivity extends AppCompatActivity {

    // Model
    public EmailAuthPresenter presenter;

    public LoginEmailBindingBase binding;


    @Override
    public void onBackPressed() {
        // CLEAR_TOP closes the activities above an existing LoginAccountActivity in the task so
        // the stack does not grow, and finish removes this screen in any case.
        Intent startMain = new Intent(LoginEmailActivity.this, LoginAccountActivity.class);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalyticsLogger.logEvent("event_login_connect_open");
        AppActions.setStatusBarColor(this, RecentsHymnalsTable.Utils.Companion.getThemeColor(R.color.primary));
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.login_email_activity_layout);
        presenter = new EmailAuthPresenter(this);
        String recoveryEmail = getIntent().getStringExtra("recovery_email");
        binding.emailField.setText(AppUtils.sanitize(recoveryEmail));
        binding.signupButton.setOnClickListener(v -> startActivity(new Intent(LoginEmailActivity.this, LoginSignupActivity.class)));
        binding.resetPasswordButton.setOnClickListener(v -> {
            String email = binding.emailField.getText().toString();
            // An empty field is let through to the reset screen, which rejects empty input itself;
            // only a non-empty, malformed address is stopped here. The address is sent untrimmed,
            // and the reset screen trims it.
            if (AppUtils.isNotEmpty(email) && !EmailValidator.isValidEmail(email)) {
                Toast.makeText(this, R.string.sh_login_activity_invalid_email, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent startReset = new Intent(LoginEmailActivity.this, LoginResetPasswordActivity.class);
            startReset.putExtra("recovery_email", email);
            startActivity(startReset);
        });
        binding.loginEmailButton.setOnClickListener(v -> {
            String email = binding.emailField.getText().toString();
            String password = binding.passwordField.getText().toString();
            // Checks run in order and stop at the first failure: empty address, empty password,
            // then a password under 6 characters, which is marked on the field instead of toasted.
            // A 5-character password stops at the third check; 6 characters pass.
            if (AppUtils.isEmpty(email)) {
                Toast.makeText(getApplicationContext(), R.string.sh_login_activity_enter_email, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(getApplicationContext(), R.string.sh_login_activity_enter_password, Toast.LENGTH_SHORT).show();
                return;
            }
            if (password.length() < 6) {
                binding.passwordField.setError(getString(R.string.sh_login_activity_minimum_password));
                return;
            }
            EmailAuthPresenter authPresenter = presenter;
            new i(0);
            // The indeterminate progress dialog is shown before the request. It is handed to
            // onLoginComplete, or dismissed in the catch below.
            MaterialDialog dialog = new MaterialDialog.Builder(authPresenter.context)
                    .title(R.string.sh_login_email_activity_in_progress_dialog_title)
                    .content(R.string.sh_login_email_activity_in_progress_dialog_description)
                    .theme(Theme.LIGHT)
                    .progress(true, 0)
                    .show();
            try {
                // Sign in with e-mail and password through Firebase
                FirebaseAuth auth = authPresenter.auth;
                r_2.b(email);
                r_2.b(password);
                pg api = auth.e;
                m.f.d.g firebaseApp = auth.a;
                String tenantId = auth.i;
                r0 callback = new r0(auth);
                kj request = new th(email, password, tenantId);
                request.a(firebaseApp);
                request.a(callback);
                // The cast requires the presenter's context to be this activity, which holds
                // because onCreate builds the presenter with this.
                api.a(request).a((LoginEmailActivity) authPresenter.context,
                        (d<Object>) task -> authPresenter.onLoginComplete(dialog, task));
            } catch (Exception e) {
                // This catch covers only exceptions thrown while building or sending the request.
                // A failed sign-in arrives through the task in onLoginComplete.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The failure is logged locally and to Crashlytics, then reported with a toast.
                LogUtils.logError(EmailAuthPresenter.TAG, e.getMessage());
                FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(e));
                authPresenter.showToast(authPresenter.context.getString(R.string.sh_login_email_activity_authentification_failed));
            }
        });
    }
}
