// Stand-in for com.google.firebase.database.core.Path (firebase-database): the keys from the
// root of the tree to a location.
package m.f.d.p.v;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class r {
    /** Child order: integer keys first, by value, then the others by name. */
    public static final Comparator<String> ORDER = (a, b) -> {
        Long x = integer(a), y = integer(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    public final List<String> keys;

    public r(String path) {
        List<String> list = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) list.add(key);
        }
        keys = Collections.unmodifiableList(list);
    }

    public r child(String path) {
        return new r(String.join("/", keys) + "/" + path);
    }

    public r parent() {
        return keys.isEmpty() ? null : new r(String.join("/", keys.subList(0, keys.size() - 1)));
    }

    public String key() {
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    public static Long integer(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,17}")) return null;
        return Long.parseLong(key);
    }
}
