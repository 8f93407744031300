/*
 * Butter Knife Unbinder that sets LibraryUpdateItem.ViewHolder's update button through c.c with
 * btn_update_library, a field label and Button.class. unbind leaves the button set.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.ellalor.R;

import l.b.c;

/**
 * A {@link Unbinder} for LibraryUpdateItem
 */
public class LibraryUpdateItem$ViewHolder_ViewBinding implements Unbinder
{
    public LibraryUpdateItem$ViewHolder_ViewBinding( LibraryUpdateItem.ViewHolder holder, View view )
    {
        holder.update = c.c(view, R.id.btn_update_library, "field 'update'", Button.class);
    }

    @Override
    public void unbind()
    {
    }
}
