/*
 * Shows one hymn as a list row with number, title, author, a favorite toggle and a share button
 * that opens a popup of actions. The constructor copies the hymn's id and title into the base
 * item. bindViewHolder fills the views, colors them by theme and attaches every listener, each
 * working on this item's hymn. Favorites and song-list entries are written through Repository from
 * those listeners, while filter and shouldNotifyChange look only at the title. The add-to-list
 * action collects the checked lists into entries and saves them only when the positive button is
 * pressed.
 */
package com.ellalor.support.recyclerview.items;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ellalor.R;
import com.ellalor.activities.HymnActivity;
import com.ellalor.model.Hymn;
import com.ellalor.model.SongList;
import com.ellalor.model.SongListEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import k.b.q.l0;

import app.prefs.AppPreferences;
import app.data.Repository;
import app.db.contract.RecentsHymnalsTable;
import app.ui.dialog.ButtonClickCallback;
import app.ui.dialog.BaseListItem;
import app.support.AppActions;
import app.support.AppUtils;

import net.steamcrafted.materialiconlib.MaterialIconView;

import o.a.b.d;
import o.a.b.q.c;
import o.a.b.r.a;

import org.apache.commons.lang3.StringUtils;

public class HymnItem extends BaseListItem implements c {

    public Hymn hymn;

    public HymnItem(Hymn hymn) {
        super(hymn.getId());
        this.hymn = hymn;
        setTitle(hymn.getTitle());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hymn_item_list_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, d adapter) {
        return new ViewHolder(view, adapter);
    }
    
    @Override
    public void bindViewHolder(d adapter, RecyclerView.ViewHolder obj, int position, List payloads) {
        final ViewHolder holder = (ViewHolder) obj;
        // When adapter.i() is true, adapter.f0 must hold a String (or null), or the cast throws
        // ClassCastException.
        if(adapter.i()) {
            Context context = holder.itemView.getContext();
            String filter = String.class.cast(adapter.f0);
            a.a(holder.title, getTitle(), filter, context.getResources().getColor(R.color.md_amber_700));
        } else {
            holder.title.setText(getTitle());
        }

        final Context context = holder.itemView.getContext();

        holder.number.setText(hymn.getNumber());
        // Dark theme draws the number in white; every other theme uses the toolbar color from
        // preferences.
        holder.number.setTextColor(AppActions.isDarkTheme(context) ? RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000) : AppPreferences.getToolbarColor());
        // The star is filled when getFavorites() has at least one entry and outlined when it is
        // empty.
        holder.favorite.setIcon(hymn.getFavorites().isEmpty() ? ((t.c.a.a.b) null).STAR_OUTLINE : ((t.c.a.a.b) null).STAR);

        // Each tap decides between add and remove from getFavorites() at that moment, and the icon
        // is set straight after the Repository call rather than from a fresh read of the list.
        holder.favorites.setOnClickListener(v -> {
            if(hymn.getFavorites().isEmpty()) {
                Repository.addFavorite(hymn);
                holder.favorite.setIcon(((t.c.a.a.b) null).STAR);
            } else {
                Repository.removeFavorite(hymn);
                holder.favorite.setIcon(((t.c.a.a.b) null).STAR_OUTLINE);
            }
        });

        // A null or empty author, as judged by AppUtils.isNotEmpty, shows the unknown-author
        // string instead.
        holder.artist.setText(AppUtils.isNotEmpty(hymn.getAuthor()) ? hymn.getAuthor()
                : context.getString(R.string.sh_hymn_unknown_author_name));

        holder.parent.setOnClickListener(v -> {
            Intent intent = new Intent(context, HymnActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("args_hymn_id", hymn.getId());
            context.startActivity(intent);
        });

        holder.share.setColorResource(AppActions.isDarkTheme(context) ? R.color.md_white_1000 : R.color.md_black_1000);
        holder.shareContainer.setOnClickListener(v -> {
            l0 popup = new l0(context, v);
            popup.a(R.menu.menu_common_hymn_action);

            // The handler returns true for every menu id, including ids it does not handle.
            popup.d = menuItem -> {
                switch(menuItem.getItemId()) {
                    case R.id.action_add_to_song_list: {

                        // Each list's id is parsed with Integer.parseInt, so a non-numeric id
                        // throws NumberFormatException before the dialog opens.
                        List<SongList> songLists = Repository.getSongLists();
                        int[] whichSelected = new int[songLists.size()];
                        String[] names = new String[songLists.size()];

                        for(int i = 0; i < songLists.size(); i++) {
                            whichSelected[i] = Integer.parseInt(songLists.get(i).getId());
                            names[i] = songLists.get(i).getName();
                        }

                        // Shared by the selection callback and the positive button: the callback
                        // rebuilds it on every change, and onPositive saves whatever it holds
                        // last.
                        List<SongListEntry> songListEntries = new ArrayList<>();
                        new MaterialDialog.Builder(context)
                                .title(R.string.sh_activity_song_list_title)
                                .theme(AppActions.isLightTheme(context) ? Theme.LIGHT : Theme.DARK)
                                .items(names)
                                .itemsCallbackMultiChoice(new Integer[]{}, (dialog, which, text) -> {
                                    songListEntries.clear();
                                    boolean allowSelectionChange = true;
                                    for(int i = 0; i < which.length; i++) {
                                        songListEntries.add(new SongListEntry(songLists.get(which[i]).getId(),
                                                hymn.getId(), hymn.getNumber(), hymn.getTitle(),
                                                hymn.getBookTitle(), hymn.getStatusbarColor(),
                                                hymn.getBookCoverId()));
                                        // With nothing checked the loop does not run and the
                                        // callback still returns true, so unchecking the last
                                        // checked list is accepted.
                                        allowSelectionChange = which.length > 0;
                                    }

                                    return allowSelectionChange;
                                })
                                .alwaysCallMultiChoiceCallback()
                                .positiveText(R.string.sh_dialog_add_answer)
                                .onPositive((dialog, which) -> {
                                    // Entries are saved one at a time, and the fixed toast is
                                    // shown even when no list was checked and nothing was saved.
                                    for(SongListEntry songListEntry : songListEntries) {
                                        Repository.saveSongListEntry(songListEntry);
                                    }
                                    Toast.makeText(context, "Added to collection.", Toast.LENGTH_SHORT).show();
                                })
                                .neutralText(R.string.sh_song_list_create_new)
                                .onNeutral(new ButtonClickCallback(context))
                                .negativeText(R.string.sh_dialog_cancel_answer)
                                .show();

                        break;
                    }
                    case R.id.action_share: {
                        AppActions.shareHymn(context, hymn);
                        break;
                    }
                }
                return true;
            };

            popup.a();
        });
    }

    @Override
    public boolean shouldNotifyChange(o.a.b.q.d newItem) {
        HymnItem newHymnalItem = (HymnItem) newItem;
        return StringUtils.isNotEmpty(title) &&
                !title.equals(newHymnalItem.getTitle());
    }
    
    @Override
    public boolean filter(Serializable filter) {
        String f = (String) filter;
        return getTitle() != null && getTitle().toLowerCase().trim().contains(f);
    }

    /**
     * Falls back to an empty string when AppUtils.isNotEmpty rejects the number, so toString never
     * prints "null" for it.
     */
    public String getDisplayNumber() {
        return AppUtils.isNotEmpty(hymn.getNumber()) ? hymn.getNumber() : "";
    }

    @Override
    public String toString() {
        return "HymnItem[" + getDisplayNumber() + "]";
    }

    public static class ViewHolder extends o.a.d.c {

        @BindView(R.id.item_number)
        public TextView number;
        @BindView(R.id.item_title)
        public TextView title;
        @BindView(R.id.item_artist)
        public TextView artist;
        @BindView(R.id.item_favorite)
        public MaterialIconView favorite;
        @BindView(R.id.item_favorite_container)
        public View favorites;
        @BindView(R.id.item_share)
        public MaterialIconView share;
        @BindView(R.id.item_share_container)
        public View shareContainer;
        @BindView(R.id.hymnal_item_list_layout)
        public View parent;

        public ViewHolder(View view, d adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        @Override
        public void a(List<Animator> animators, int position, boolean isScrollingUp) {
            RecentsHymnalsTable.Utils.addItemAnimators(animators, itemView, 0f);
        }

        @Override
        public float f() {
            return AppUtils.dpToPx(itemView.getContext(), 4);
        }
    }
}
