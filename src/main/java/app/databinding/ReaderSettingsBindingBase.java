/*
 * Abstract base for a reader settings binding that keeps a spinner, two MaterialButtons and a
 * SignInPresenter view model. The constructor stores the spinner and the two buttons in final
 * fields, and subclasses implement setViewModel to supply the presenter.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.settings.reading.SignInPresenter;

public abstract class ReaderSettingsBindingBase extends ViewDataBinding {
    public final AppCompatSpinner languageSpinner;
    public final MaterialButton btnLoginGoogle;
    public final MaterialButton btnLoginEmails;
    public SignInPresenter viewModel;

    public ReaderSettingsBindingBase(Object dataBindingComponent, View root, int localFieldCount, AppCompatSpinner fontSpinner, TextView title, AppCompatTextView label, MaterialButton firstButton, MaterialButton secondButton, RelativeLayout rootLayout) {
        super(dataBindingComponent, root, localFieldCount);
        // The fontSpinner argument is stored as languageSpinner, firstButton as btnLoginGoogle and
        // secondButton as btnLoginEmails, so callers must pass the views in that order.
        this.languageSpinner = fontSpinner;
        this.btnLoginGoogle = firstButton;
        this.btnLoginEmails = secondButton;
    }

    public abstract void setViewModel(SignInPresenter viewModel);
}
