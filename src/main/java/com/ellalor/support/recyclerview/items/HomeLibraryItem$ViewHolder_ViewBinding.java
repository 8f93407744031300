/*
 * Binds the five views of a selectable library entry row by id and casts each to its widget type;
 * the container and checkbox it fills are what the item's row-tap wiring uses.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellalor.R;

public class HomeLibraryItem$ViewHolder_ViewBinding implements Unbinder {
    /**
     * A missing id or a view of the wrong class throws here, so the layout and the field types
     * must agree.
     */
    public HomeLibraryItem$ViewHolder_ViewBinding(HomeLibraryItem.ViewHolder target, View source) {
        target.cover = Utils.findRequiredViewAsType(source, R.id.item_cover, "field 'cover'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'description'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.sh_dialog_book_add_item_container, "field 'llContainer'", RelativeLayout.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
