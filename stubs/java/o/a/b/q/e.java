// Stand-in for eu.davidea.flexibleadapter.items.IExpandable (FlexibleAdapter) under its shrunk
// name: b() isExpanded, a(boolean) setExpanded, c() the sub items, d() the expansion level. The
// adapter shows the sub items right after an expanded item.
package o.a.b.q;

import java.util.List;

public interface e<S extends d> {

    boolean b();

    void a(boolean expanded);

    List<S> c();

    int d();
}
