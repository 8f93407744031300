/*
 * Binds the account sign-in screen to a SignInPresenter. Two ObservableInt fields of the presenter
 * drive the visibility of a progress bar and a button row. Three buttons route their clicks
 * through ClickListener back to onViewClick. State changes set bits in dirtyFlags, and
 * executeBindings later reads and clears those bits under the object's lock, updating only the
 * views whose bits are set. With no presenter set, both views stay visible and every click does
 * nothing.
 */
package app.databinding;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import app.settings.reading.SignInPresenter;
import app.ui.listener.ClickListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.material.button.MaterialButton;
import com.ellalor.R;
import com.ellalor.activities.LoginAccountActivity;
import com.ellalor.activities.LoginEmailActivity;

public class LoginAccountBinding extends ReaderSettingsBindingBase implements ClickListener.ClickCallback {
    /**
     * Maps the ids of views that need no binding code to their slots in the components array built
     * by mapBindings; these four entries fill slots 6 to 9.
     */
    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
    public final View.OnClickListener anonymousLoginListener;
    public final View.OnClickListener emailLoginListener;
    public final View.OnClickListener googleLoginListener;
    public final LinearLayout loadingLayout;
    public final ProgressBar mboundView1;
    public final LinearLayout mboundView2;
    public final MaterialButton mboundView5;
    // 0x1: loadingView, 0x2: buttonsView, 0x4: viewModel, 0x8: all bindings
    public long dirtyFlags = -1L;

    static {
        viewIdIndexMap.put(R.id.sh_login_languages, 6);
        viewIdIndexMap.put(R.id.sh_languages_text, 7);
        viewIdIndexMap.put(R.id.sh_languages_selection, 8);
        viewIdIndexMap.put(R.id.sh_login_app_name, 9);
    }


    public LoginAccountBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots hold indexes 0 to 9, and the private constructor casts each slot to a fixed
        // widget type, so moving a view to another slot in the layout makes these casts throw
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdIndexMap));
    }

    private LoginAccountBinding(DataBindingComponent bindingComponent, View root, Object[] components) {
        // The 2 matches the two observed fields, local ids 0 and 1, which onFieldChange handles
        // and executeBindings registers.
        super(bindingComponent, root, 2,
                (AppCompatSpinner) components[8],
                (TextView) components[7],
                (AppCompatTextView) components[9],
                (MaterialButton) components[3],
                (MaterialButton) components[4],
                (RelativeLayout) components[6]
        );

        this.loadingLayout = ((LinearLayout) components[0]);
        this.loadingLayout.setTag(null);
        this.mboundView1 = ((ProgressBar) components[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((LinearLayout) components[2]);
        this.mboundView2.setTag(null);
        this.mboundView5 = ((MaterialButton) components[5]);
        this.mboundView5.setTag(null);
        this.btnLoginGoogle.setTag(null);
        this.btnLoginEmails.setTag(null);
        // Stores this binding on the root view under the data binding tag id, where the library
        // finds it again for an existing view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.anonymousLoginListener = new ClickListener(this, 3);
        // The ids 1, 2 and 3 given to the listeners select the case in onViewClick, so changing
        // one means changing the matching case.
        this.googleLoginListener = new ClickListener(this, 1);
        this.emailLoginListener = new ClickListener(this, 2);
        // Sets only bit 0x8, which lies in both masks used by executeBindings, so the first pass
        // sets both visibilities and attaches the three click listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(SignInPresenter viewModel) {
        // Bit 0x4 makes the next executeBindings read both observables from the new presenter and
        // re-register on them, so changes to the old presenter's observables stop reaching this
        // binding.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts; after construction at least 0x8 stays set until executeBindings
            // runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, because 0x8 alone is enough: both masks in
            // executeBindings include it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the presenter's loadingView and 1 is its buttonsView, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                ObservableInt loadingView = (ObservableInt) object;
                return onLanguageChanged(fieldId);
            case 1:
                ObservableInt buttonsView = (ObservableInt) object;
                return onAccountChanged(fieldId);
            default:
                return false;
        }
    }

    public final boolean onLanguageChanged(int fieldId) {
        // ObservableInt reports a set with field id 0. Such a change to loadingView sets bit 0x1
        // and returns true to request a rebind; any other id changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onAccountChanged(int fieldId) {
        // Same as onLanguageChanged but for buttonsView, setting bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives while views are
            // being updated sets fresh bits and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int buttonVisibility = 0;
        ObservableInt loadingView = null;
        ObservableInt contentView = null;
        int languagesLoading = 0;
        SignInPresenter viewModel = this.viewModel;

        // Mask 0xd is 0x1|0x4|0x8 (loadingView, presenter or everything) and 0xe is 0x2|0x4|0x8.
        // Example: loadingView.set alone gives flags 0x1. Since 0x1 & 0xd is non-zero, the
        // progress bar is updated, while 0x1 & 0xe is zero and the button row is left as is.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    loadingView = viewModel.loadingView;
                }
                // Called even with null, so a presenter set to null drops the listener on the old
                // observable.
                updateRegistration(0, loadingView);

                if (loadingView != null) {
                    // The stored int goes straight to setVisibility, so it must hold a View
                    // visibility constant; with no presenter it stays 0, which is View.VISIBLE.
                    languagesLoading = loadingView.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    contentView = viewModel.buttonsView;
                }
                updateRegistration(1, contentView);

                if (contentView != null) {
                    buttonVisibility = contentView.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setVisibility(languagesLoading);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView2.setVisibility(buttonVisibility);
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers. They
        // need no refresh when the presenter changes because onViewClick reads this.viewModel at
        // click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView5.setOnClickListener(anonymousLoginListener);
            this.btnLoginGoogle.setOnClickListener(googleLoginListener);
            this.btnLoginEmails.setOnClickListener(emailLoginListener);
        }
    }

    @Override
    public final void onViewClick(int id, View v) {
        // Reads the presenter at click time, so clicks before setViewModel, or after it is set to
        // null, do nothing.
        final SignInPresenter viewModel = this.viewModel;
        boolean argViewModelNotNull = false;
        switch (id) {
            case 1:
                argViewModelNotNull = viewModel != null;
                if (argViewModelNotNull) {
                    // Shows the progress bar and hides the buttons before launching sign-in; this
                    // binding never sets them back itself.
                    viewModel.loadingView.set(View.VISIBLE);
                    viewModel.buttonsView.set(View.INVISIBLE);
                    GoogleSignInClient googleSignInClient = viewModel.settings;
                    // No intent is started if the presenter has no sign-in client, though the
                    // views have already switched. The context must be a LoginAccountActivity,
                    // which gets the result under request code 9001.
                    if (googleSignInClient != null) {
                        Intent intent = googleSignInClient.getSignInIntent();
                        ((LoginAccountActivity) viewModel.context).startActivityForResult(intent, 9001);
                    }
                }
                break;
            case 2:
                argViewModelNotNull = viewModel != null;
                // The context must be an Activity. After LoginEmailActivity is started with
                // FLAG_ACTIVITY_CLEAR_TOP, the context is cast and finished, so Back does not
                // return to this screen.
                if (argViewModelNotNull && viewModel.context != null) {
                    Intent intent = new Intent(viewModel.context, LoginEmailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    viewModel.context.startActivity(intent);
                    ((Activity) viewModel.context).finish();
                }
                break;
            case 3:
                argViewModelNotNull = viewModel != null;
                if (argViewModelNotNull) {
                    // Asks for confirmation first. Only the positive answer reaches
                    // signInAnonymously; the negative one just dismisses.
                    new MaterialDialog.Builder(viewModel.context)
                            .title(viewModel.context.getString(R.string.sh_login_anonymously_dialog_title))
                            .content(viewModel.context.getString(R.string.sh_login_anonymously_dialog_description))
                            .positiveText(viewModel.context.getString(R.string.sh_dialog_yes_answer))
                            .negativeText(viewModel.context.getString(R.string.sh_dialog_no_answer)).theme(Theme.LIGHT)
                            .onPositive((dialog, which) -> viewModel.signInAnonymously(dialog, which)).show();
                }
                break;
        }
    }
}
