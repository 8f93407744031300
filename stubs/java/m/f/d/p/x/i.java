// Stand-in for com.google.firebase.database.snapshot.IndexedNode (firebase-database), as read by
// the app: a value and its children in key order.
package m.f.d.p.x;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class i implements Iterable<m_2> {
    /** the node */
    public final n l;

    public i(n node) {
        this.l = node;
    }

    /** IndexedNode.from(node) */
    public static i b(n node) {
        return new i(node);
    }

    @Override
    public Iterator<m_2> iterator() {
        List<m_2> children = new ArrayList<>();
        if (l.value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) l.value).entrySet()) {
                children.add(new m_2(new b((String) child.getKey()), new n(child.getValue())));
            }
        }
        return children.iterator();
    }
}
