/*
 * Handles the cancel button of an OptionDialog: it closes the owner's MaterialDialog without
 * saving anything, and does nothing if show never built the dialog.
 */
package app.prefs.dialog;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissClickListener implements View.OnClickListener {

    private final OptionDialog owner;

    public DismissClickListener(OptionDialog owner) {
        this.owner = owner;
    }

	@Override
	public final void onClick(View view) {
        MaterialDialog dialog = owner.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
	}
	
}
