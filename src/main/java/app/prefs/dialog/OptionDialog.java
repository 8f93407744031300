/*
 * Base class for the list-choice dialogs. show builds a MaterialDialog from
 * custom_dialog_list_layout, binds the title, OK and cancel buttons and RecyclerView, then calls
 * loadItems before setupList so subclasses fill items before handing them to the adapter. Adapters
 * report taps through setSelectedCode, which updates selectedCode and refreshes the list, and
 * onOkClick is where subclasses save that code.
 */
package app.prefs.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ellalor.R;

import java.util.List;

import app.db.contract.RecentsHymnalsTable;
import app.prefs.AppPreferences;
import app.support.AppActions;
import app.support.LogUtils;
import app.support.ResourceLookup;

public abstract class OptionDialog<T> implements OptionListener {

    private static final String TAG = LogUtils.buildTag(OptionDialog.class.getSimpleName());

    public String selectedCode;
    public ResourceLookup optionSource;

    public MaterialDialog dialog;
    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;
    public List<T> items;

    public Button okButton;
    public Button cancelButton;
    public TextView titleView;

    public RecyclerView recyclerView;

    public Activity activity;

    public OptionDialog(Activity activity) { this.activity = activity; }

    public abstract String getTitle();

    /**
     * adapter is assigned only in setupList, so this must be called after show has run; before
     * that, adapter is null.
     */
    public void setSelectedCode(String code) {
        this.selectedCode = code;
        this.adapter.notifyDataSetChanged();
    }

    public abstract void setupList();

    public abstract void loadItems();

    public void show() {
        // A tap outside the dialog does not close it.
        dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.custom_dialog_list_layout, false)
                .canceledOnTouchOutside(false)
                .build();


        // When there is no custom view, nothing is bound and the dialog is never shown, although
        // the dialog field is still assigned.
        if (dialog.getCustomView() != null) {
            View customView = dialog.getCustomView();

            if (dialog.getWindow() != null) {
                // Makes the window background transparent, so only the custom layout's own drawing
                // is visible.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }

            this.titleView = customView.findViewById(butterknife.R.id.title);
            titleView.setText(getTitle());

            this.okButton = customView.findViewById(R.id.btn_ok);
            this.okButton.setOnClickListener(this::onOkClick);

            this.cancelButton = customView.findViewById(R.id.btn_cancel);
            this.cancelButton.setOnClickListener(new DismissClickListener(this));

            this.recyclerView = customView.findViewById(R.id.recycler_view);

            // The title bar takes the status colour on a light theme and black otherwise.
            if (AppActions.isLightTheme(activity)) {
                titleView.setBackgroundColor(AppPreferences.getStatusColor());
            } else {
                titleView.setBackgroundColor(RecentsHymnalsTable.Utils.getThemeColor(
                        R.color.md_black_1000));
            }

            // The order matters: setupList hands the adapter the items list that loadItems has
            // just built.
            loadItems();
            setupList();

            dialog.show();

        }
    }

    /**
     * Closes the dialog without saving. Does nothing before show() has built it.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The base OK action only closes the dialog; the three dialogs shown override it to save
     * selectedCode as well.
     */
    public void onOkClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
