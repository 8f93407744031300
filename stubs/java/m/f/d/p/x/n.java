// Stand-in for com.google.firebase.database.snapshot.Node (firebase-database): a value of the
// in-memory tree (null, String, Long, Double, Boolean, or a sorted map of children).
package m.f.d.p.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.f.d.p.v.r;

public class n {
    public final Object value;

    public n(Object value) {
        this.value = value;
    }

    /** The value as the app reads it: objects as HashMap, integer-keyed objects as ArrayList. */
    public Object getValue() {
        return plain(value);
    }

    private static Object plain(Object value) {
        if (!(value instanceof Map)) return value;
        Map<?, ?> map = (Map<?, ?>) value;
        long max = -1;
        for (Object key : map.keySet()) {
            Long index = r.integer((String) key);
            if (index == null || index < 0) {
                max = Long.MAX_VALUE;
                break;
            }
            max = Math.max(max, index);
        }
        if (max < 2L * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(plain(map.get(String.valueOf(i))));
            return list;
        }
        HashMap<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) copy.put((String) entry.getKey(), plain(entry.getValue()));
        return copy;
    }
}
