/*
 * Concrete sub-theme edit binding over fourteen view slots, one of which holds an included line
 * binding. Its dirty state combines its own flag with that binding's. The private constructor
 * casts slots into the twelve superclass parameters and then clears the tags of the views it
 * keeps.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ellalor.R;

public class SubThemeEditBindingImpl extends SubThemeEditBinding {

    public static final ViewDataBinding.e sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.e(14);
        sIncludes.a(2, new String[]{"line_horizontal_layout"}, new int[]{4}, new int[]{R.layout.line_horizontal_layout});
        // These ids take slots 3 and 5 to 13. Slots 1 and 2 have no id here, yet are cast as the
        // app bar and the content layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.action_top_line, 5);
        sViewsWithIds.put(R.id.item_content, 6);
        sViewsWithIds.put(R.id.item_number, 7);
        sViewsWithIds.put(R.id.item_title, 8);
        sViewsWithIds.put(R.id.item_book, 9);
        sViewsWithIds.put(R.id.sh_comment_title, 10);
        sViewsWithIds.put(R.id.sh_comment_content, 11);
        sViewsWithIds.put(R.id.sh_correction_check, 12);
        sViewsWithIds.put(R.id.sh_correction_content, 13);
    }

    public final CoordinatorLayout mboundView0;

    public final LineHorizontalBinding mboundView01;

    public SubThemeEditBindingImpl(k.l.f bindingComponent, View root) {
        // Fourteen slots: the root in 0, two untagged layouts in 1 and 2, the toolbar in 3, the
        // include in 4, and mapped ids from 5 to 13.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    // the views are mapped once and then handed to the superclass constructor
    private SubThemeEditBindingImpl(k.l.f bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 9 is the book
        // title and comes before slot 6, the item content.
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (AppBarLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[9]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (EditText) bindings[11]
                , (TextView) bindings[10]
                , (CheckBox) bindings[12]
                , (EditText) bindings[13]
                , (View) bindings[3]
        );
        this.appBar.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 4 holds the included line binding. When present, its v field is pointed back at
        // this binding.
        this.mboundView01 = (LineHorizontalBinding) bindings[4];
        if (this.mboundView01 != null) {
            this.mboundView01.v = this;
        }

        root.setTag(k.l.l.a.dataBinding, this);

        // Called only after mboundView01 is assigned, since f uses it.
        f();
    }

    @Override
    public void f() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        mboundView01.f();
        g();
    }

    @Override
    public boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.e()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void b() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        mboundView01.c();
    }

    /**
     * Starts with every bit set, so e is true before the first b.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
