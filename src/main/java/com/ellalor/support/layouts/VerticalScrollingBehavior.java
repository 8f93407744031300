/*
 * Tracks the direction of vertical nested scrolls and flings in a CoordinatorLayout and forwards
 * it to BottomBarBehavior.onScrollDirection. The pre-scroll and scroll passes each keep their own
 * running distance and last direction. The distance adds up each delta; when a delta's sign
 * opposes the running sum, the sum restarts at 0 and the direction flips. Only the pre-scroll and
 * fling directions are forwarded, and both forwarding callbacks cast this to BottomBarBehavior, so
 * every subclass used here must be one.
 */
package com.ellalor.support.layouts;

import android.os.Parcelable;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

public abstract class VerticalScrollingBehavior<V extends View> extends
        CoordinatorLayout.Behavior<V> {

    /**
     * Running sum of unconsumed vertical scroll; its sign shows which way the current run goes.
     */
    public int scrollDistance    = 0;
    public int preScrollDistance = 0;

    /**
     * Each direction is 1 after a reversal into positive deltas, -1 after a reversal into negative
     * ones, and 0 until the first reversal.
     */
    public int scrollDirection    = 0;
    public int preScrollDirection = 0;

    @Override
    public void onNestedScroll( final CoordinatorLayout coordinatorLayout, final V child,
            final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed,
            final int dyUnconsumed ) {
        // The direction changes only on a reversal. From the starting sum of 0, a first positive
        // delta adds to the sum but leaves scrollDirection at 0.
        if ( dyUnconsumed > 0 ) {
            if ( scrollDistance < 0 ) {
                scrollDistance = 0;
                scrollDirection = 1;
            }
        } else if ( dyUnconsumed < 0 ) {
            if ( scrollDistance > 0 ) {
                scrollDistance = 0;
                scrollDirection = -1;
            }
        }
        scrollDistance += dyUnconsumed;
    }

    @Override
    public void onNestedPreScroll( final CoordinatorLayout coordinatorLayout, final V child,
            final View target, final int dx, final int dy, final int[] consumed ) {
        // Example: from a distance of 10, a dy of -4 takes the second branch, so the distance
        // resets to 0, the direction becomes -1, and the sum becomes -4; a further -3 makes it -7
        // with no change of direction.
        if ( dy > 0 ) {
            if ( preScrollDistance < 0 ) {
                preScrollDistance = 0;
                preScrollDirection = 1;
            }
        } else if ( dy < 0 ) {
            if ( preScrollDistance > 0 ) {
                preScrollDistance = 0;
                preScrollDirection = -1;
            }
        }
        // The direction is forwarded on every pre-scroll event, even when it is unchanged or still
        // 0; BottomBarBehavior ignores 0 and repeats of its current state. Nothing is written to
        // consumed, so the scrolling view keeps the whole delta.
        preScrollDistance += dy;
        ( ( BottomBarBehavior ) this ).onScrollDirection( child, preScrollDirection );
    }

    @Override
    public void onNestedScrollAccepted( final CoordinatorLayout coordinatorLayout, final V child,
            final View directTargetChild, final View target, final int nestedScrollAxes ) {}

    @Override
    public boolean onNestedPreFling( final CoordinatorLayout coordinatorLayout, final V child,
            final View target, final float velocityX, final float velocityY ) {
        return false;
    }

    @Override
    public boolean onNestedFling( final CoordinatorLayout coordinatorLayout, final V child,
            final View target, final float velocityX, final float velocityY, final boolean consumed ) {
        // Any fling that is not positive in y, including velocity 0, counts as -1;
        // preScrollDistance is left as it is.
        preScrollDirection = velocityY > 0 ? 1 : -1;
        ( ( BottomBarBehavior ) this ).onScrollDirection( child, preScrollDirection );
        // Returning true reports the fling as consumed by this behavior.
        return true;
    }

    @Override
    public boolean onStartNestedScroll( final CoordinatorLayout coordinatorLayout, final V child,
            final View directTargetChild, final View target, final int nestedScrollAxes ) {
        // Accepts only when the vertical bit is set, so the other callbacks run only for scrolls
        // that include the vertical axis.
        return ( nestedScrollAxes & View.SCROLL_AXIS_VERTICAL ) != 0;
    }

    @Override
    public void onStopNestedScroll( final CoordinatorLayout coordinatorLayout, final V child,
            final View target ) {}

    @Override
    public Parcelable onSaveInstanceState( final CoordinatorLayout parent, final V child ) {
        // No distance or direction is saved with the state.
        return View.BaseSavedState.EMPTY_STATE;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets( final CoordinatorLayout coordinatorLayout, final V child,
            final WindowInsetsCompat insets ) {
        // Insets pass through unchanged.
        return insets;
    }

}
