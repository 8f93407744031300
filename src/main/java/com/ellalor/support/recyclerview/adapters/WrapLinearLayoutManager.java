/*
 * A linear layout manager, vertical and not reversed by default, whose layout pass catches
 * IndexOutOfBoundsException from the base layout instead of letting it propagate. The full stack
 * trace goes to the Crashlytics log and the message goes to the app error log. Layout for that
 * pass then simply ends without rethrowing.
 */
package com.ellalor.support.recyclerview.adapters;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.support.LogUtils;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class WrapLinearLayoutManager extends LinearLayoutManager {

    /**
     * Log tag built once from the simple class name.
     */
    public static String TAG = LogUtils.buildTag(
            WrapLinearLayoutManager.class.getSimpleName());

    /**
     * Single-argument form fixes vertical orientation with reverseLayout false.
     */
    public WrapLinearLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    public WrapLinearLayoutManager(Context context, int orientation,
            boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapLinearLayoutManager(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler,
            RecyclerView.State state) {
        // Inconsistent adapter updates are reported and logged instead of crashing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // ExceptionUtils.getStackTrace turns the whole trace into one string, so the
            // Crashlytics log keeps every frame, not just the message.
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
            LogUtils.logError(TAG, e.getMessage());
        }
    }
}
