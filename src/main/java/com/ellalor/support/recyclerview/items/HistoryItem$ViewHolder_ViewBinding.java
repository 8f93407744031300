/*
 * Looks up each view of a history row by resource id and stores it in the matching ViewHolder
 * field; the quoted field name goes into the error message if the lookup fails.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellalor.R;

public class HistoryItem$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Every lookup is required, so a layout missing any of these five ids, or holding a view of
     * another class, throws while the holder is built rather than later at bind time.
     */
    public HistoryItem$ViewHolder_ViewBinding(HistoryItem.ViewHolder history, View view) {
        history.number = Utils.findRequiredViewAsType(view, R.id.item_number, "field 'number'", TextView.class);
        history.title = Utils.findRequiredViewAsType(view, R.id.item_title, "field 'title'", TextView.class);
        history.book = Utils.findRequiredViewAsType(view, R.id.item_book, "field 'book'", TextView.class);
        history.date = Utils.findRequiredViewAsType(view, R.id.item_date, "field 'date'", TextView.class);
        history.layout = Utils.findRequiredViewAsType(view, R.id.history_item_layout, "field 'layout'", RelativeLayout.class);
    }

    /**
     * No field is cleared, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }
}
