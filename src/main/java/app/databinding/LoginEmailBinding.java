/*
 * Binds the email sign-in layout. It captures the root CoordinatorLayout and hands the two text
 * fields and three buttons to LoginEmailBindingBase. It observes nothing and sets no values, so a
 * binding pass only clears its flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ellalor.R;

public class LoginEmailBinding extends LoginEmailBindingBase {
  public static final SparseIntArray viewIdIndexMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  public final CoordinatorLayout rootLayout;

  static {
    // Slots 1 to 5 are filled from these ids and slot 0 holds the root; the private constructor
    // casts each slot to its widget type.
    viewIdIndexMap.put(R.id.login_email, 1);
    viewIdIndexMap.put(R.id.login_password, 2);
    viewIdIndexMap.put(R.id.btn_login_email, 3);
    viewIdIndexMap.put(R.id.btn_reset_password, 4);
    viewIdIndexMap.put(R.id.btn_signup, 5);
  }

  public LoginEmailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdIndexMap));
  }

  private LoginEmailBinding(DataBindingComponent bindingComponent, View root, Object[] components) {
    // Zero observed fields, which is why onFieldChange can always return false.
    super(bindingComponent, root, 0
        , (MaterialButton) components[3]
        , (MaterialButton) components[4]
        , (MaterialButton) components[5]
        , (TextInputEditText) components[1]
        , (TextInputEditText) components[2]
    );
    this.rootLayout = (CoordinatorLayout) components[0];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any non-zero value works here, since executeBindings ignores which bits are set and only
      // clears them.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
