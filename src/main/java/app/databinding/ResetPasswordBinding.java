/*
 * Abstract binding that keeps the back button, the reset button and the email field of a
 * reset-password screen.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ResetPasswordBinding extends ViewDataBinding {
    public final MaterialButton backButton;

    public final MaterialButton resetPasswordButton;

    public final TextInputEditText emailField;

    /**
     * Both buttons share a type, so only argument order separates backButton from
     * resetPasswordButton. resetEmail is stored as emailField.
     */
    public ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton backButton, MaterialButton resetPasswordButton,
        TextInputEditText resetEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.resetPasswordButton = resetPasswordButton;
        this.emailField = resetEmail;
    }
}
