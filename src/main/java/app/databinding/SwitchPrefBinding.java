/*
 * Binds a switch preference row: a title, a summary, a SwitchCompat and a horizontal-line include,
 * all inside a LinearLayout container. The public constructor gathers five slots using the include
 * table and id map. The private constructor passes four views to SwitchPrefBindingBase and sets
 * the v of the include in slot 1. The binding has no variables or observed fields, so its flag
 * only records that f() ran, and e(), f() and b() each pass on to the include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.ellalor.R;

public class SwitchPrefBinding extends SwitchPrefBindingBase {
    public static final e sViewsWithIds;
    public static final SparseIntArray viewsMap;
    public long mDirtyFlags = -1L;

    public final LineHorizontalBinding lineHorizontal;

    public SwitchPrefBinding(k.l.f dataBindingComponent, View view) {
        // The count 5 matches slots 0 to 4, which the private constructor reads.
        this(dataBindingComponent, view, ViewDataBinding.a(dataBindingComponent, view, 5, sViewsWithIds, viewsMap));
    }

    private SwitchPrefBinding(k.l.f component, View root, Object[] bindings
    ) {
        super(component
                , root
                , 0
                // container
                , (LinearLayout) bindings[0]
                // summary
                , (TextView) bindings[3]
                // switcher
                , (SwitchCompat) bindings[4]
                // title
                , (TextView) bindings[2]
        );
        this.lineHorizontal = (LineHorizontalBinding) bindings[1];
        // The null check skips linking when the include slot came back empty.
        if (this.lineHorizontal != null) {
            this.lineHorizontal.v = this;
        }
        this.container.setTag(null);
        root.setTag(k.l.l.a.dataBinding, this);
        f();
    }

    static {
        sViewsWithIds = new e(5);
        // The container in slot 0 pairs with include slot 1, which uses line_horizontal_layout.
        sViewsWithIds.a(0, new String[]{"line_horizontal_layout"}
                , new int[]{1}
                , new int[]{R.layout.line_horizontal_layout});

        viewsMap = new SparseIntArray();
        SparseIntArray viewIds = viewsMap;
        // The title id comes from butterknife.R, while the summary and switcher ids come from the
        // app's R; together they fill slots 2 to 4.
        viewIds.put(butterknife.R.id.title, 2);
        viewIds.put(R.id.summary, 3);
        viewIds.put(R.id.switcher, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // pending bindings of this binding or its include
    @Override // androidx.databinding.ViewDataBinding
    public boolean e() {
        synchronized (this) {
            // Checks this binding's own flag under the lock first, then asks the include.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.lineHorizontal.e()) {
            return true;
        }
        return false;
    }

    // invalidates this binding and its include
    @Override // androidx.databinding.ViewDataBinding
    public void f() {
        synchronized (this) {
            // 1 is the only bit this binding uses.
            this.mDirtyFlags = 1;
        }
        this.lineHorizontal.f();
        g();
    }

    // executes the pending bindings
    @Override // androidx.databinding.ViewDataBinding
    public void b() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The flag is cleared and the include gets c(); no view of this binding is written.
        this.lineHorizontal.c();
    }
}
