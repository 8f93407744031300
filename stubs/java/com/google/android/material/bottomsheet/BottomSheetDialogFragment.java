// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialogFragment (material), as
// called by the app: a framework DialogFragment whose dialog is a BottomSheetDialog, shown through
// the activity's fragment manager (k.n.d.b0 wraps the framework one).
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

public class BottomSheetDialogFragment extends DialogFragment {

    public BottomSheetDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), getTheme());
    }

    public void show(k.n.d.b0 manager, String tag) {
        show(manager.manager, tag);
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
