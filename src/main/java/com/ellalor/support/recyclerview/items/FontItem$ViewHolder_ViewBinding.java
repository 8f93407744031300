/*
 * Fills a FontItem.ViewHolder's layout, font-name TextView and underline view from the source view
 * by resource id. unbind leaves them set.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ellalor.R;

import l.b.c;

public class FontItem$ViewHolder_ViewBinding implements Unbinder{
    public FontItem$ViewHolder_ViewBinding(FontItem.ViewHolder target, View source) {
        target.layout = c.a(source, R.id.font_item_layout, "field 'layout'");
        target.fontName = c.c(source, R.id.font_name, "field 'fontName'", TextView.class);
        target.underline = c.a(source, R.id.underline, "field 'underline'");
    }

    @Override
    public void unbind() {}
}
