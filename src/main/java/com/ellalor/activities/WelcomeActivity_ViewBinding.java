/*
 * Copies the welcome layout's views into WelcomeActivity's fields: the constructor finds each view
 * by id under the source view and casts it to the field's type, throwing if one is missing. unbind
 * clears nothing, so the fields keep their views afterwards.
 */
package com.ellalor.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellalor.R;
import com.ellalor.support.helpers.NonSwipeableViewPager;

public class WelcomeActivity_ViewBinding implements Unbinder {
    /**
     * The source must already hold the welcome layout, which is why WelcomeActivity binds only
     * after setContentView.
     */
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
        target.mBtnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'mBtnSkip'", Button.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NonSwipeableViewPager.class);
        target.mDotsLayout = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'mDotsLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // No references are held
    }
}
