/*
 * Holds the views of the email sign-in screen as final fields, set once when the binding is built,
 * so code using the screen reaches them without view lookups.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class LoginEmailBindingBase extends ViewDataBinding {

  public final TextInputEditText emailField;
  public final MaterialButton loginEmailButton;
  public final TextInputEditText passwordField;
  public final MaterialButton resetPasswordButton;
  public final MaterialButton signupButton;

  public LoginEmailBindingBase(Object dataBinding, View rootElement, int index,
      MaterialButton loginEmailButton, MaterialButton resetPasswordButton,
      MaterialButton signupButton, TextInputEditText emailField, TextInputEditText passwordField) {
    // The index goes straight to ViewDataBinding's constructor as the count of observed fields;
    // LoginEmailBinding passes 0.
    super(dataBinding, rootElement, index);
    this.loginEmailButton = loginEmailButton;
    this.resetPasswordButton = resetPasswordButton;
    this.signupButton = signupButton;
    this.emailField = emailField;
    this.passwordField = passwordField;
  }
}
