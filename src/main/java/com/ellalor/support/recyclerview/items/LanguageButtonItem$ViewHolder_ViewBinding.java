/*
 * Looks up a language picker row's chip and the layout around it by id, casting each to its widget
 * type.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.Chip;
import com.ellalor.R;

public class LanguageButtonItem$ViewHolder_ViewBinding implements Unbinder {
    /**
     * A missing id or a view of a mismatched type throws while the holder is created.
     */
    public LanguageButtonItem$ViewHolder_ViewBinding(LanguageButtonItem.ViewHolder dst, View src) {
        dst.parent = Utils.findRequiredViewAsType(src, R.id.language_picker_item_layout, "field 'parent'", RelativeLayout.class);
        dst.button = Utils.findRequiredViewAsType(src, R.id.language_button, "field 'button'", Chip.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
