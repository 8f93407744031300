/*
 * Dialog button callback that ignores the dialog and button passed in and always asks AppActions
 * to show the create-song-list dialog with the context given at construction.
 */
package app.ui.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.support.AppActions;

public final class ButtonClickCallback implements MaterialDialog.SingleButtonCallback {
    private final Context context;

    public ButtonClickCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        AppActions.showCreateSongListDialog(context);
    }
}
