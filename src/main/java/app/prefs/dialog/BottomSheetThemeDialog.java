/*
 * Bottom sheet dialog fragment whose style follows the app theme. getTheme picks the light or dark
 * bottom sheet style, and onCreateDialog builds the returned dialog with that same style.
 */
package app.prefs.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ellalor.R;

import app.support.AppActions;

public class BottomSheetThemeDialog extends BottomSheetDialogFragment {

    @Override
    public int getTheme() {
        return AppActions.isLightTheme(getContext()) ? R.style.BottomSheetDialogLightTheme : R.style.BottomSheetDialogDarkTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
        // The returned dialog is built with requireContext, which throws if the fragment is not
        // attached.
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
