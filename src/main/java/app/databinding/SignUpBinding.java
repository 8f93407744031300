/*
 * Abstract binding that keeps the three buttons and three text fields of a sign-up screen.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SignUpBinding extends ViewDataBinding {
    public final MaterialButton resetPasswordButton;

    public final MaterialButton signInButton;

    public final MaterialButton signUpButton;

    public final EditText emailField;

    public final EditText passwordField;

    public final EditText confirmPasswordField;

    /**
     * Three MaterialButton and three EditText parameters share types, so order alone ties each
     * view to its field: reset-password, sign-in, sign-up, then email, password, confirm.
     */
    public SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton btnResetPassword,
        MaterialButton signInButton,
        MaterialButton signUpButton,
        EditText signupEmail, EditText signupPassword, EditText signupPasswordConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resetPasswordButton = btnResetPassword;
        this.signInButton = signInButton;
        this.signUpButton = signUpButton;
        this.emailField = signupEmail;
        this.passwordField = signupPassword;
        this.confirmPasswordField = signupPasswordConfirm;
    }
}
