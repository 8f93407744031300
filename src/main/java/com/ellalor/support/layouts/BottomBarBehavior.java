package com.ellalor.support.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import k.i.q.b0;
import k.i.q.u_2;
import k.o.a.a.c;

/**
 * Slides the bottom bar out of view and back in as the content scrolls.
 */
public class BottomBarBehavior<V extends View> extends VerticalScrollingBehavior<V> {

    /**
     * One interpolator instance is shared by every behavior.
     */
    public static final Interpolator INTERPOLATOR = new c();

    public b0                animator;

    // The current state
    public boolean           hidden = false;

    /**
     * Needed to inflate this behavior from XML.
     */
    public BottomBarBehavior( final Context context, final AttributeSet attrs ) {}

    /**
     * The animator is built from the first view passed in and reused on every later call, so each
     * behavior should serve a single view.
     */
    public final void animateTo( final V view, final int offset ) {
        if ( animator == null ) {
            animator = u_2.a( view );
            animator.a( 300L );
            animator.a( INTERPOLATOR );
        } else {
            animator.a();
        }
        animator.b( offset );
        animator.b();
    }

    /**
     * The hidden flag makes repeated events in the same direction start no new animation. A
     * direction of 0, the initial value, changes nothing.
     */
    public final void onScrollDirection( final V view, final int scrollDirection ) {
        // -1 shows the bar again, 1 hides it; any other value is ignored
        switch ( scrollDirection ) {
            case -1:
                if ( hidden ) {
                    hidden = false;
                    animateTo( view, 0 );
                }
                break;
            case 1:
                if ( !hidden ) {
                    hidden = true;
                    // An offset equal to the view's height moves the bar by its full height; 0
                    // brings it back to rest.
                    animateTo( view, view.getHeight() );
                }
                break;
        }
    }
}
