/*
 * Turns one click callback into many view listeners: each ClickListener carries a fixed id and
 * passes it, with the clicked view, to the shared callback.
 */
package app.ui.listener;

import android.view.View;

public final class ClickListener implements android.view.View.OnClickListener  {
    public final ClickCallback mCallback;
    public final int mViewId;

    public interface ClickCallback  {

        void onViewClick(int viewId, View v);
    }

    public ClickListener(ClickCallback callback, int viewId) {
        mCallback = callback;
        mViewId = viewId;
    }

    @Override
    public void onClick(View view) {
        mCallback.onViewClick(mViewId, view);
    }
}
