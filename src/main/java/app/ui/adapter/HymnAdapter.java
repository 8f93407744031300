/*
 * Keeps the rows of a hymn list and, for a row that is a HymnItem, supplies its display number as
 * a string; any other row yields null. Each constructor passes a list and null to the superclass,
 * and the Context one starts from an empty list.
 */
package app.ui.adapter;

import android.content.Context;

import com.ellalor.support.recyclerview.items.HymnItem;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.BaseListItem;

public class HymnAdapter extends o.a.b.d<BaseListItem>  {

    public Context context;

    public HymnAdapter(Context activity) {
        this();
        this.context = activity;
    }

    @Override
    public void a(List<BaseListItem> items, boolean animate) {
        super.a(items, animate);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public boolean isEmpty() {
        // LibraryFragment creates its loader only while this is true.
        return getItemCount() == 0;
    }

    @Override
    public String a(int position) {
        final o.a.b.q.d item = getItem(position);
        if (item instanceof HymnItem)
         return ((HymnItem )item).getDisplayNumber();
        return null;
    }

    public HymnAdapter() {
        super(new ArrayList<>(), null);
    }

    public HymnAdapter(List<BaseListItem> items) {
        super(items, null);
    }
}
