/*
 * Butter Knife Unbinder that sets the five view fields of LibraryHeaderItem.ViewHolder, each
 * through c.c with a layout id, a field label and the expected class. The ids differ from the
 * field names: collapse fills icon, label fills title and parent fills parent. unbind leaves the
 * fields set.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ellalor.R;

import l.b.c;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * A {@link Unbinder} for LibraryHeaderItem
 */
public class LibraryHeaderItem$ViewHolder_ViewBinding implements Unbinder
{
    public LibraryHeaderItem$ViewHolder_ViewBinding( LibraryHeaderItem.ViewHolder holder, View view )
    {
        holder.icon = c.c( view, R.id.collapse, "field 'icon'", MaterialIconView.class );
        holder.title = c.c( view, R.id.label, "field 'title'", TextView.class );
        holder.flag = c.c( view, R.id.flag, "field 'flag'", ImageView.class );
        holder.collapseContainer = c.c( view, R.id.collapse_container, "field 'collapseContainer'", RelativeLayout.class );
        holder.parent = c.c( view, R.id.parent, "field 'parent'", RelativeLayout.class );
    }

    @Override
    public void unbind()
    {
    }
}
