/*
 * Handles what happens after e-mail sign-up, sign-in and password-reset requests finish, and moves
 * the user to the next activity. The constructor passes this presenter to auth.a. After that,
 * a(FirebaseAuth) saves the user's profile through AppPreferences and opens WelcomeActivity the
 * first time a user is present. Each on...Complete method branches on task.e(): false shows a
 * toast, true starts the next activity and finishes this one. Every successful branch casts
 * context to Activity, so context must be an Activity.
 */
package app.settings.reading;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.ellalor.App;
import com.ellalor.R;
import com.ellalor.activities.LoginEmailActivity;
import com.ellalor.activities.WelcomeActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import k.l.i;

import app.prefs.AppPreferences;
import app.support.LogUtils;

import m.f.a.b.e.l.c;
import m.f.d.m.h;
import m.f.d.m.w_2;
import m.f.d.m.z.j0;

/**
 * Handles the results of the e-mail sign-up, sign-in and password reset.
 */
public class EmailAuthPresenter implements FirebaseAuth.a, c.b {

	public static final String TAG = LogUtils.buildTag(EmailAuthPresenter.class.getSimpleName());

	public FirebaseAuth auth;
	public Context context;
	public h currentUser;
	/**
	 * This makes the body of a(FirebaseAuth) run once per presenter. It is cleared the first time
	 * currentUser is non-null, and later calls then do nothing.
	 */
	public boolean initialCheck = true;

	public EmailAuthPresenter(Context context) {
		this.context = context;
		i buttonsView = new i(View.INVISIBLE);
		auth = FirebaseAuth.getInstance();
		auth.a(this);
	}

	@Override
	public void a(FirebaseAuth firebaseAuth) {
		currentUser = firebaseAuth.f;
		if (currentUser != null && initialCheck) {
			initialCheck = false;
			// Profiles whose y() is not "firebase" are skipped.
			for (w_2 profile : ((j0) currentUser).p) {
				if (profile.y().equals("firebase")) {
					// The profile is saved only when currentUser.C() is false and context is set.
					// The switch to WelcomeActivity below happens either way.
					if (!currentUser.C() && context != null) {
						String uid = profile.l();
						String name = profile.w();
						String mail = profile.f();
						Uri photoUrl = profile.h();
						String photoUrlString = photoUrl != null ? photoUrl.toString() : "";
						AppPreferences.saveUser(uid, name, mail, photoUrlString);
					}
					Intent intent = new Intent(context, WelcomeActivity.class);
					// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of
					// the target in the task, instead of stacking a new one.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
					((Activity) context).finish();
				}
			}
		}
	}

	@Override
	public void a(m.f.a.b.e.b connectionResult) {
		// The o field of the result becomes the toast text, and showToast also logs it to
		// Crashlytics.
		showToast(connectionResult.o);
	}

	public void onSignUpComplete(MaterialDialog dialog, m.f.a.b.m.h task) {
		// The dialog is dismissed before branching, so it closes on both outcomes.
		dialog.dismiss();
		i emailEditTextView = new i(View.GONE);
		if (!task.e()) {
			Bundle params = new Bundle();
			params.putString("content_type", "Donation");
			// Both outcomes log the same sign_up event; only the success parameter differs,
			// "false" here and "true" below.
			params.putString("method", "createUserWithEmailAndPassword");
			params.putString("success", "false");
			FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(App.instance);
			mFirebaseAnalytics.logEvent("sign_up", params);
			// task.a() is joined by string concatenation, so its toString() text follows the
			// failure message.
			showToast(context.getString(R.string.sh_signup_activity_registration_failed) + task.a());
		}
		else {
			Bundle params = new Bundle();
			params.putString("content_type", "Donation");
			params.putString("method", "createUserWithEmailAndPassword");
			params.putString("success", "true");
			FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(App.instance);
			mFirebaseAnalytics.logEvent("sign_up", params);

			// After a successful sign-up the user goes to LoginEmailActivity, not WelcomeActivity.
			Intent intent = new Intent(context, LoginEmailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			((Activity) context).finish();
		}
	}

	public void onLoginComplete(MaterialDialog dialog, m.f.a.b.m.h task) {
		dialog.dismiss();
		i emailEditTextView = new i(View.GONE);
		if (!task.e()) {
			// we present the failure message here.
			String message = context.getString(R.string.sh_login_email_activity_authentification_failed);
			showToast(message);
		}

		else {
			// show welcome activity if sign in is successful.
			Intent intent = new Intent(context, WelcomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			((Activity)context).finish();
		}
	}

	public void onPasswordResetComplete(final String email, m.f.a.b.m.h task) {
		i mChangePwProgress = new i(View.GONE);
		if (!task.e()) {
			Toast.makeText(context, R.string.sh_resetpassword_activity_send_email_failed, Toast.LENGTH_SHORT).show();
		}
		else {
			Toast.makeText(context, R.string.sh_resetpassword_activity_instruction, Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(context, LoginEmailActivity.class);
			intent.putExtra("recovery_email", email);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			((Activity)context).finish();
		}
	}

	public final void showToast(String message) {
		// Each message is logged to Crashlytics before it is shown, so toast texts also reach the
		// crash logs.
		FirebaseCrashlytics.getInstance().log(message);
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
