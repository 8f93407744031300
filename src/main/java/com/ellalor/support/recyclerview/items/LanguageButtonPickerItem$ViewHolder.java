/*
 * A RecyclerView holder with a protected no-argument constructor that passes null to
 * RecyclerView.ViewHolder as the item view.
 */
package com.ellalor.support.recyclerview.items;

import androidx.recyclerview.widget.RecyclerView;

public class LanguageButtonPickerItem$ViewHolder extends RecyclerView.ViewHolder {

    protected LanguageButtonPickerItem$ViewHolder() {
        super(null);
    }
}
