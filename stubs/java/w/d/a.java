// Stand-in for org.parceler.IdentityCollection (parceler), as called by the generated
// *$$Parcelable classes under its shrunk name: keys are positions in the list a, so writing and
// reading an object graph give each instance the same key, and repeated instances are written once.
package w.d;

import java.util.ArrayList;
import java.util.List;

public class a {

    /** Marks a key taken by reserve() whose object is still being read. */
    private static final Object RESERVED = new Object();

    /** The known instances; an instance's key is its position here. */
    public final List<Object> a = new ArrayList<>();

    /** getKey: the key of this very instance (compared by identity), or -1. */
    public int a(Object instance) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) == instance) {
                return i;
            }
        }
        return -1;
    }

    /** containsKey. */
    public boolean a(int id) {
        return id >= 0 && id < a.size();
    }

    /** get: the instance under the key. */
    public Object b(int id) {
        Object value = a.get(id);
        return value == RESERVED ? null : value;
    }

    /** isReserved: the key is taken but its instance is not put yet. */
    public boolean c(int id) {
        return a(id) && a.get(id) == RESERVED;
    }

    /** reserve: takes the next key. */
    public int a() {
        a.add(RESERVED);
        return a.size() - 1;
    }

    /** put: the instance under the key. */
    public void a(int id, Object instance) {
        while (a.size() <= id) {
            a.add(RESERVED);
        }
        a.set(id, instance);
    }
}
