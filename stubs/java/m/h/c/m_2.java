// Stand-in for com.mikepenz.materialdrawer.DrawerBuilder (materialdrawer) under its shrunk name,
// with the fields the app sets and reads: d the activity, f the root view, e the list's layout
// manager, r the drawer's background colour resource, f0 the item click listener, Q the selected
// identifier (else P the selected position), i0 "show the selection", h_3 "close on click", w the
// account header (x: fixed above the list), U the header items, V the drawer items, g_2 the
// profiles, j the toolbar. a() builds the drawer: a DrawerLayout (o) that takes over the root's
// content, with the slider p on the v edge holding the list C with its adapter T.
package m.h.c;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class m_2 {

    public RecyclerView C;
    public int P = -1;
    public int Q = -1;
    public m.h.a.b T;
    public final m.h.a.m_2 U = new m.h.a.m_2();
    public final m.h.a.m_2 V = new m.h.a.m_2();
    public Activity d;
    public LinearLayoutManager e;
    public ViewGroup f;
    public m.h.c.d.a f0;
    public final m.h.a.v.b g_2 = new m.h.a.v.b();
    public boolean h_3 = true;
    public boolean i0 = true;
    public Toolbar j;
    public DrawerLayout o;
    public ViewGroup p;
    public int r;
    public Integer v = Gravity.START;
    public m.h.c.a w;
    public boolean x;

    /** build. */
    public m.h.c.d a() {
        if (d == null) {
            throw new RuntimeException("please pass an activity");
        }
        if (f == null) {
            f = d.findViewById(android.R.id.content);
        }
        o = new DrawerLayout(d);
        o.setTag(m_2.class);
        for (View content : takeContent(f)) {
            o.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        f.addView(o, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout slider = new LinearLayout(d);
        slider.setOrientation(LinearLayout.VERTICAL);
        slider.setClickable(true);
        if (r != 0) {
            slider.setBackgroundColor(d.getColor(r));
        }
        if (w != null) {
            b header = w.builder;
            if (header.N != null) {
                for (m.h.c.a0.q.b profile : header.N) {
                    g_2.a(profile);
                }
            }
            if (header.M != null) {
                if (header.M.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.M.getParent()).removeView(header.M);
                }
                if (x) {
                    slider.addView(header.M);
                } else {
                    m.h.c.a0.h headerItem = new m.h.c.a0.h();
                    headerItem.k = header.M;
                    headerItem.m_3 = header.v;
                    headerItem.l = header.u ? m.h.c.a0.h.b.TOP : m.h.c.a0.h.b.NONE;
                    U.clear();
                    U.a(headerItem);
                }
            }
        }
        C = new RecyclerView(d);
        C.setLayoutManager(e != null ? e : new LinearLayoutManager(d));
        T = new m.h.a.b(U, V, g_2, this::onItemClick);
        C.setAdapter(T);
        ScrollView scroller = new ScrollView(d);
        scroller.addView(C);
        slider.addView(scroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        selectInitialItem();

        float density = d.getResources().getDisplayMetrics().density;
        int screenWidth = d.getResources().getDisplayMetrics().widthPixels;
        int width = Math.min(screenWidth - Math.round(56 * density), Math.round(320 * density));
        o.addView(slider, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, v));
        p = slider;

        if (j != null) {
            j.setNavigationOnClickListener(view -> o.e(v));
        }
        m.h.c.d drawer = new m.h.c.d(this);
        if (w != null) {
            w.builder.Q = drawer;
        }
        return drawer;
    }

    /** The root's content views; the content of a drawer built before is taken out of it. */
    private static List<View> takeContent(ViewGroup root) {
        List<View> content = new ArrayList<>();
        for (int index = 0; index < root.getChildCount(); index++) {
            View child = root.getChildAt(index);
            if (child instanceof DrawerLayout && child.getTag() == m_2.class) {
                DrawerLayout previous = (DrawerLayout) child;
                for (int inner = 0; inner < previous.getChildCount(); inner++) {
                    View view = previous.getChildAt(inner);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                        content.add(view);
                    }
                }
            } else {
                content.add(child);
            }
        }
        for (View view : content) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        root.removeAllViews();
        return content;
    }

    private void selectInitialItem() {
        List<m.h.c.a0.q.a> rows = T.rows();
        for (m.h.c.a0.q.a item : rows) {
            if (Q >= 0 && item.e() == Q && item.isSelectable()) {
                T.select(item.e());
                return;
            }
        }
        if (P >= 0 && P < rows.size()) {
            T.select(rows.get(P).e());
        }
    }

    private void onItemClick(View view, int position, m.h.c.a0.q.a item) {
        if (item instanceof m.h.c.a0.q.b && T.isShowingProfiles()) {
            T.showProfiles(false);
            if (w != null) {
                w.builder.onProfileClick(view, (m.h.c.a0.q.b) item);
            }
            return;
        }
        if (item instanceof m.h.c.a0.h) {
            return;
        }
        if (i0 && item.isSelectable()) {
            T.select(item.e());
        }
        boolean consumed = f0 != null && f0.a(view, position, item);
        if (!consumed && h_3) {
            closeDrawer();
        }
    }

    /** Shows the account header's profiles in the list, or the drawer items again. */
    void toggleProfileList() {
        if (T != null) {
            T.showProfiles(!T.isShowingProfiles());
        }
    }

    /** Closes the drawer layout (it hides the slider and tells its listeners). */
    void closeDrawer() {
        if (o != null) {
            o.closeDrawers();
        }
        if (T != null && T.isShowingProfiles()) {
            T.showProfiles(false);
        }
    }
}
