/*
 * Opens the sign-in screen in the saved language, with a language spinner and a SignInPresenter
 * bound as the layout's view model. The spinner is built from two parallel string arrays, codes
 * and names, with the current language preselected, and selections go to an
 * AccountSelectionListener. onStart may build a Google sign-in client through the presenter's
 * context. onActivityResult passes the Google sign-in result for request code 9001 to the
 * presenter, and onDestroy detaches the presenter from its auth object and clears its references.
 */
package com.ellalor.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.ellalor.R;

import k.f0.z;

import m.f.a.b.b.a.e.c.i;
import m.f.a.b.m.h;

import app.db.contract.RecentsHymnalsTable;
import app.databinding.ReaderSettingsBindingBase;
import app.ui.AccountSelectionListener;
import app.ui.library.ThemedArrayAdapter;
import app.support.AppActions;
import app.support.GoogleSignInHelper;
import app.hymnal.util.LanguageItem;
import app.support.LocaleHelper;
import app.settings.reading.SignInPresenter;

import org.apache.commons.lang3.ArrayUtils;

public class LoginAccountActivity extends AppCompatActivity {

    // Model
    public SignInPresenter presenter;
    public String currentLanguage;

    public ReaderSettingsBindingBase binding;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and before any resources are read; the returned code is
        // compared with equals below, so it must not be null.
        currentLanguage = LocaleHelper.applySavedLocale(this);
        AppActions.setStatusBarColorRes(this, R.color.primary);
        AppActions.setNavigationBarColorRes(this, R.color.md_white_1000);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.login_account_activity_layout);
        Resources resources = getResources();
        String[]  languagesCodes = resources.getStringArray(R.array.sh_prefs_languages_codes);
        String[]  languagesNames = resources.getStringArray(R.array.sh_prefs_languages_names);
        // Items are sized by the codes array; an index missing from the names array gives that
        // item a null name instead of an out-of-range error. With three codes and two names, the
        // third item gets a null name.
        LanguageItem[] items = new LanguageItem[languagesCodes != null ? languagesCodes.length : 0];
        int currentlanguagePosition = 0;
        for (int n = 0; n < (languagesCodes != null ? languagesCodes.length : 0); n++) {
            items[n] = new LanguageItem(ArrayUtils.getLength(languagesNames) != 0 &&
                    languagesNames.length > n && n >= 0 ? languagesNames[n] : null,
                    ArrayUtils.getLength(languagesCodes) != 0 &&
                            languagesCodes.length > n && n >= 0 ? languagesCodes[n] : null, true);
            if (currentLanguage.equals(ArrayUtils.getLength(languagesCodes) != 0 &&
                    languagesCodes.length > n && n >= 0 ? languagesCodes[n] : null)) {
                // With no matching code the first language stays selected; with several matches
                // the last one wins.
                currentlanguagePosition = n;
            }
        }
        ThemedArrayAdapter adapter = new ThemedArrayAdapter<>
                (this, R.layout.language_spinner_item_layout, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.languageSpinner.getBackground().setColorFilter(RecentsHymnalsTable.Utils.Companion.getThemeColor(R.color.md_white_1000), PorterDuff.Mode.SRC_ATOP);
        binding.languageSpinner.setAdapter(adapter);
        binding.languageSpinner.setSelection(currentlanguagePosition);
        binding.languageSpinner.setOnItemSelectedListener
                (new AccountSelectionListener(this));
        // The presenter is created after the spinner is set up, then handed to the layout as its
        // view model.
        presenter = new SignInPresenter(this);
        binding.setViewModel(presenter);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter.auth.f == null) {
            GoogleSignInHelper.buildSignInClient(presenter.context);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter.auth is set to null only after the remove call below, which still needs it;
        // the other nulls drop the presenter's context and settings.
        presenter.context = null;
        presenter.auth.d.remove(presenter);
        presenter.auth = null;
        presenter.settings = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the Google sign-in intent
        if (requestCode == 9001) {
            m.f.a.b.b.a.e.b signInResult = i.a(data);
            GoogleSignInAccount account = signInResult.m;
            h<GoogleSignInAccount> task = signInResult.l.B() && account != null
                    ? z.c(account) : z.a(z.a(signInResult.l));
            try {
                // An ApiException raised while getting the account from the task ends in the
                // Google failure message instead of a sign-in.
                presenter.signInWithGoogle(task.a(ApiException.class));
            } catch (ApiException e) {
                presenter.showError(presenter.context.getString(R.string.sh_login_failed_google_info));
            }
        }
        // super runs for every request code, 9001 included.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
