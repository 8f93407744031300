/*
 * Runs Google and anonymous sign-in for the login screen and reacts when a signed-in user appears.
 * The constructor builds the Google sign-in client with GoogleSignInHelper, hides the loading
 * view, shows the buttons and passes this presenter to auth.a. signInAnonymously puts the loading
 * view in place of the buttons, and showError swaps them back on failure. a(FirebaseAuth) saves
 * the profile and opens WelcomeActivity the first time a user is present.
 */
package app.settings.reading;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.ellalor.R;
import com.ellalor.activities.LoginAccountActivity;
import com.ellalor.activities.WelcomeActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;

import k.l.i;

import app.prefs.AppPreferences;
import app.support.GoogleSignInHelper;
import app.support.LogUtils;

import m.f.a.b.b.a.e.a;
import m.f.a.b.m.d;
import m.f.d.m.e;
import m.f.d.m.h;
import m.f.d.m.l_2;
import m.f.d.m.w_2;
import m.f.d.m.z.j0;

import org.apache.commons.lang3.StringUtils;

/**
 * Handles the Google and anonymous sign-in of the login screen.
 */

public class SignInPresenter implements FirebaseAuth.a, LocationListener {

	public static final String TAG = LogUtils.buildTag(SignInPresenter.class.getSimpleName());

	public Context context;
	public a settings;
	public FirebaseAuth auth;
	public h currentUser;
	/**
	 * Cleared on the first call with a non-null user, so the save-and-navigate step runs once per
	 * presenter.
	 */
	public boolean initialCheck = true;

	public i buttonsView;
	public i loadingView;

	/**
	 * On create
	 */
	public SignInPresenter(Context context) {
		this.context = context;
		loadingView = new i(View.INVISIBLE);
		buttonsView = new i(View.VISIBLE);
		settings = GoogleSignInHelper.buildSignInClient(this.context);
		auth = FirebaseAuth.getInstance();
		auth.a(this);
	}

	@Override
	public void a(FirebaseAuth firebaseAuth) {
		currentUser = firebaseAuth.f;
		if (currentUser != null && initialCheck) {
			initialCheck = false;

			// Only the first "firebase" provider profile is used
			for (w_2 profile : ((j0) currentUser).p) {
				String providerId = profile.y();
				// isNotEmpty guards against a null provider id before equals is called on it.
				if (StringUtils.isNotEmpty(providerId) && providerId.equals("firebase")) {
					String uid = profile.l();
					String name = profile.w();
					String mail = profile.f();
					Uri photoUrl = profile.h();
					String photoUrlString = photoUrl != null ? photoUrl.toString() : "";
					// When currentUser.C() is true, the stored name and mail are replaced by the
					// sh_anonymous_account strings. The uid and photo still come from the profile.
					if (currentUser.C()) {
						name = context.getString(R.string.sh_anonymous_account_name);
						mail = context.getString(R.string.sh_anonymous_account_email);
					}
					AppPreferences.saveUser(uid, name, mail, photoUrlString);
					if (context != null) {
						Intent intent = new Intent(context, WelcomeActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// startActivity runs before the cast. If context is not an Activity, the
						// ClassCastException is swallowed and only finish is skipped.
						try {
							context.startActivity(intent);
							((Activity) context).finish();
						}
						catch (Exception ignored) {
						}
					}
					break;
				}
			}
		}
	}

	public final void signInWithGoogle(GoogleSignInAccount account) {
		try {
			l_2 credential = new l_2(account.n, null);
			auth.a(credential)
					.a((Activity) context, (d<e>) task -> {
						/**
						 * Check if the user has successfully logged in
						 */
						HashMap<String, String> data = new HashMap<>();
						// Only the failure branch acts, by showing an error and restoring the
						// buttons.
						if (task.e()) {
							data.put("login", "success");
						}
						else {
							data.put("login", "failed");
							task.a();
							showError(context.getString(R.string.sh_login_failed_google_info));
						}
					});
		}
		catch (Exception e) {
			// Any exception while building or sending the credential is only logged by its
			// message.
			LogUtils.logError(TAG, e.getMessage());
		}

	}

	public void signInAnonymously(MaterialDialog dialog, DialogAction which) {

		// The loading view replaces the buttons before the request, and only showError switches
		// them back.
		loadingView.b(View.VISIBLE);
		buttonsView.b(View.INVISIBLE);
		try {
			auth.b()
					.a((LoginAccountActivity)context, (d<e>) task -> {
						if (!task.e()) {
							LogUtils.logError(TAG, task.a().getMessage());
							showError(context.getString(R.string.sh_login_failed_anonymous_info));
						}
					});
		}
		catch (Exception e) {
			LogUtils.logError(TAG, e.getMessage());
		}
	}

	public final void showError(String errorMessage) {
		/*
		 * Try reporting the error
		 */
		FirebaseCrashlytics.getInstance().log(errorMessage);
		Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT)
				.show();
		// Show the buttons again instead of the loading view
		loadingView.b(View.INVISIBLE);
		buttonsView.b(View.VISIBLE);
	}

	/**
	 * The location callbacks are empty, so location updates have no effect here.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String s, int status, Bundle bundle) {
	}

	@Override
	public void onProviderEnabled(String s) {
	}

	@Override
	public void onProviderDisabled(String s) {
	}
}
