// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database), as called by the
// app: an in-memory tree for the process, starting empty. Objects are held as sorted maps of
// plain values (String, Long, Double, Boolean).
package m.f.d.p;

import java.util.Map;
import java.util.TreeMap;

import m.f.d.p.v.r;

public class f {
    private static final f instance = new f();
    private Object root;

    /** getInstance() */
    public static f b() {
        return instance;
    }

    /** setPersistenceEnabled(enabled): the tree lives in memory only. */
    public void a(boolean enabled) {
    }

    /** getReference(path) */
    public d a(String path) {
        return new d(this, new r(path));
    }

    synchronized Object read(r path) {
        Object node = root;
        for (String key : path.keys) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> copy = new TreeMap<>(r.ORDER);
        for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
            copy.put((String) child.getKey(), copy(child.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    synchronized void write(r path, Object value) {
        if (path.keys.isEmpty()) {
            root = value;
            return;
        }
        if (!(root instanceof Map)) root = new TreeMap<String, Object>(r.ORDER);
        Map<String, Object> node = (Map<String, Object>) root;
        java.util.List<Map<String, Object>> parents = new java.util.ArrayList<>();
        for (String key : path.keys.subList(0, path.keys.size() - 1)) {
            parents.add(node);
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>(r.ORDER);
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        String last = path.keys.get(path.keys.size() - 1);
        if (value == null) node.remove(last);
        else node.put(last, value);
        // Empty objects do not exist: prune them upwards.
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(path.keys.get(i));
            node = parents.get(i);
        }
        if (((Map<?, ?>) root).isEmpty()) root = null;
    }
}
