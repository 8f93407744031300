/*
 * Butter Knife Unbinder for LanguageButtonPickerItem$ViewHolder. Its constructor passes the view,
 * the recycler_view id, a field label and RecyclerView.class to c.c but sets no holder field, and
 * unbind is empty.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ellalor.R;

import l.b.c;

/**
 * A {@link Unbinder} for LanguageButtonPickerItem
 */
public class LanguageButtonPickerItem$ViewHolder_ViewBinding implements Unbinder
{
    public LanguageButtonPickerItem$ViewHolder_ViewBinding( LanguageButtonPickerItem$ViewHolder holder, View view )
    {
        c.c(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        throw null;
    }

    @Override
    public void unbind()
    {
    }
}
