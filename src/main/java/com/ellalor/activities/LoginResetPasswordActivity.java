/*
 * Asks Firebase, through the presenter's auth object, to send a password reset e-mail to the
 * entered address. The field is prefilled from the recovery_email extra and the back button just
 * finishes. The reset button trims and checks the address before sending, and the outcome goes to
 * the presenter's onPasswordResetComplete along with the address.
 */
package com.ellalor.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ellalor.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import k.l.i;

import m.f.a.b.m.d;

import app.prefs.AnalyticsLogger;
import app.db.contract.RecentsHymnalsTable;
import app.databinding.ResetPasswordBinding;
import app.support.AppActions;
import app.support.AppUtils;
import app.hymnal.util.EmailValidator;
import app.support.LogUtils;
import app.settings.reading.EmailAuthPresenter;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class LoginResetPasswordActivity extends AppCompatActivity {

    // Model
    public EmailAuthPresenter presenter;

    public ResetPasswordBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalyticsLogger.logEvent("event_login_reset_open");
        AppActions.setStatusBarColor(this, RecentsHymnalsTable.Utils.Companion.getThemeColor(R.color.primary));
        super.onCreate(savedInstanceState);
        String recoveryEmail = getIntent().getStringExtra("recovery_email");
        binding = DataBindingUtil.setContentView(this, R.layout.login_reset_password_activity_layout);
        presenter = new EmailAuthPresenter(this);
        // A missing extra leaves the field blank rather than passing null.
        binding.emailField.setText(StringUtils.defaultString(recoveryEmail));
        binding.backButton.setOnClickListener(v -> finish());
        binding.resetPasswordButton.setOnClickListener(v -> {
            // Leading and trailing spaces are removed before both checks and before the request.
            String email = binding.emailField.getText().toString().trim();
            // The format is checked only for a non-empty address; an empty one falls to the next
            // check and gets its own message.
            if (AppUtils.isNotEmpty(email) && !EmailValidator.isValidEmail(email)) {
                Toast.makeText(this, R.string.sh_login_activity_invalid_email, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(email)) {
                Toast.makeText(getApplication(), R.string.sh_login_activity_empty_registered_email, Toast.LENGTH_SHORT).show();
                return;
            }
            EmailAuthPresenter authPresenter = presenter;
            new i(0);
            try {
                // Ask Firebase to send the password reset e-mail
                authPresenter.auth.a(email).a((d<Void>) task -> authPresenter.onPasswordResetComplete(email, task));
            } catch (Exception e) {
                // Only synchronous failures reach this catch. The outcome of the request itself is
                // passed to onPasswordResetComplete together with the address.
                LogUtils.logError(EmailAuthPresenter.TAG, e.getMessage());
                // Both the local log and Crashlytics get the message before the user sees the
                // failure toast.
                FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(e));
                authPresenter.showToast(authPresenter.context.getString(R.string.sh_resetpassword_activity_send_email_failed));
            }
        });
    }
}
