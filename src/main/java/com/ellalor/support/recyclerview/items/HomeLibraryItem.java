/*
 * Models one selectable library entry in a picker dialog, showing a title, description, checkbox
 * and a cover image read from the library folder. The constructor takes a fresh id from a shared
 * counter. a(...) fills the views and copies the inherited field c into both the row's selected
 * state and the checkbox, and c(...) blanks both text views. A tap anywhere on the row is
 * forwarded to the checkbox.
 */
package com.ellalor.support.recyclerview.items;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.R;

import java.io.File;
import java.util.List;

import m.h.a.s.a;
import app.data.LibraryManager;
import app.data.dao.BaseDao;
import m.j.b.u_2;

public class HomeLibraryItem extends a {

    public String titleText;
    public String descriptionText;
    public String fileName;
    public Context context;

    /**
     * Each instance takes the current value of BaseDao.idCounter and advances it, so items created
     * one after another get consecutive ids.
     */
    public HomeLibraryItem(Context context, String fileName, String id, String subtitle, String title, String description) {
        a_5 = BaseDao.idCounter.getAndIncrement();
        this.fileName = fileName;
        this.titleText = title;
        this.descriptionText = description;
        this.context = context;
    }

    @Override
    public int g() {
        return R.id.sh_dialog_book_add_item_container;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_book_add_item_layout;
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, List payloads) {
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.itemView.setSelected(c);

        final Context context = this.context;

        holder1.title.setText(titleText);
        holder1.description.setText(descriptionText);

        // callOnClick runs only the checkbox's attached click listener, not performClick, so that
        // listener decides what a row tap does.
        holder1.llContainer.setOnClickListener(holder1::onContainerClick);

        // The file name must contain an underscore, and the part after the first one is the
        // sub-folder. For example, "abc_hymns_01" gives "hymns/abc_hymns_01.png" under the library
        // directory; with no underscore, index 1 throws ArrayIndexOutOfBoundsException.
        String category = fileName.split("_")[1];
        File imageFile = new File(LibraryManager.getLibraryDir(context),
                category + File.separator + fileName + ".png");

        u_2.a().a(imageFile).a(holder1.cover, null);
        holder1.checkBox.setChecked(c);
    }

    @Override
    public void c(RecyclerView.ViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.title.setText(null);
        holder.description.setText(null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_cover)
        public ImageView cover;
        @BindView(R.id.item_title)
        public TextView title;
        @BindView(R.id.item_description)
        public TextView description;
        @BindView(R.id.sh_dialog_book_add_item_container)
        public RelativeLayout llContainer;
        @BindView(R.id.item_check)
        public CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onContainerClick(View view) {
            checkBox.callOnClick();
        }
    }
}
