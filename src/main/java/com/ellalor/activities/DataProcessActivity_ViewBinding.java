/*
 * Connects DataProcessActivity's layout to its fields and buttons. The constructor looks up each
 * required view by id and stores it in the matching target field, and each lookup fails if the
 * view is missing. The retry button reruns checkSyncState, and the quit button calls
 * AppActions.killApp.
 */
package com.ellalor.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellalor.R;

import app.support.AppActions;

public class DataProcessActivity_ViewBinding implements Unbinder {

    /**
     * ButterKnife.bind in the activity finds and invokes this constructor after the layout is set.
     */
    public DataProcessActivity_ViewBinding(DataProcessActivity target, View source) {

        target.mSyncMessage = Utils.findRequiredViewAsType(source, R.id.sh_process_message, "field 'mSyncMessage'", TextView.class);

        target.mProgressPercentage = Utils.findRequiredViewAsType(source, R.id.progress_percentage, "field 'mProgressPercentage'", ProgressBar.class);
        target.mProgressBarIndeterminate = Utils.findRequiredViewAsType(source, R.id.progress_indeterminate, "field 'mProgressBarIndeterminate'", ProgressBar.class);

        target.mProgressPercentageText = Utils.findRequiredViewAsType(source, R.id.progress_percentage_text, "field 'mProgressPercentageText'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.button_retry, "field 'mButtonRetry' and method 'retry'");
        Button buttonRetry = Utils.castView(view, R.id.button_retry, "field 'mButtonRetry'", Button.class);
        // The debouncing listener ignores rapid repeat taps, so one tap starts only one
        // checkSyncState.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p) {
                // Retry goes through the whole startup decision again, including the network
                // check.
                target.checkSyncState();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_quit, "field 'mButtonQuit' and method 'quit'");
        Button buttonQuit = Utils.castView(view, R.id.button_quit, "field 'mButtonQuit'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p) {
                // Quit closes the whole app, not just this screen.
                AppActions.killApp();
            }
        });

        // Both containers are the panel that showOfflineState shows and checkSyncState hides.
        target.mButtonsContainer = Utils.findRequiredViewAsType(source, R.id.offline_buttons_container, "field 'mButtonsContainer'", LinearLayout.class);
        target.mOfflineImageContainer = Utils.findRequiredViewAsType(source, R.id.offline_image_container, "field 'mOfflineImageContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // No references are held, so there is nothing to release.
    }

}
