/*
 * A list row holding one update button that triggers a library update through the listener passed
 * in. The holder colours the button once, when it is created; each bind only attaches the click
 * action.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.R;
import com.ellalor.activities.BaseActivity;

import java.util.List;

import app.db.contract.RecentsHymnalsTable.Utils;
import app.prefs.AppPreferences;
import app.support.AppActions;
import app.ui.callbacks.LibraryBookListener;
import app.ui.dialog.BaseListItem;

import o.a.b.d;
import o.a.d.c;

public class LibraryUpdateItem extends BaseListItem
{
    public LibraryBookListener activity;

    public LibraryUpdateItem( int pos, LibraryBookListener callbacks )
    {
        // pos becomes the item id as text.
        super(String.valueOf(pos));
        activity = callbacks;
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.library_book_update_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final View view, final d adapter)
    {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(final d adapter, final RecyclerView.ViewHolder baseHolder, final int position, final List payloads)
    {
        final ViewHolder holder = (ViewHolder) baseHolder;

        // The listener is cast to BaseActivity on every tap, so a listener that is not a
        // BaseActivity throws ClassCastException.
        holder.update.setOnClickListener(view -> ( (BaseActivity) activity).updateLibrary() );
    }

    public static class ViewHolder extends c
    {
        @BindView(R.id.btn_update_library) public Button update;

        public ViewHolder(View view, d adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);

            // Set once per holder rather than per bind: the status colour preference in light
            // theme, white in dark theme.
            update.setBackgroundColor(AppActions.isLightTheme(view.getContext()) ? AppPreferences.getStatusColor() : Utils.Companion.getThemeColor(R.color.md_white_1000));
        }
    }
}
