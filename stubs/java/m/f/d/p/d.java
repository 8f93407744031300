// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database), as called by
// the app: a location in the in-memory tree of f. Values are mapped with gson (public fields;
// fields marked with e are left out). Listeners and completion listeners run on the main thread.
package m.f.d.p;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.TreeMap;

import m.f.d.p.v.r;
import m.f.d.p.x.i;
import m.f.d.p.x.n;

public class d {
    private final f database;
    /** the path */
    public final r b_3;

    d(f database, r path) {
        this.database = database;
        this.b_3 = path;
    }

    /** CompletionListener */
    public interface b {
        void a(c error, d ref);
    }

    /** child(path) */
    public d a(String path) {
        return new d(database, b_3.child(path));
    }

    /** getParent(): null at the root. */
    public d d() {
        r parent = b_3.parent();
        return parent == null ? null : new d(database, parent);
    }

    /** getKey(): null at the root. */
    public String c() {
        return b_3.key();
    }

    /** The query over this location. */
    public d b() {
        return this;
    }

    /** keepSynced(keep): the tree is always at hand. */
    public void a(boolean keep) {
    }

    /** addListenerForSingleValueEvent(listener) */
    public void a(r_2 listener) {
        post(() -> listener.a(new m.f.d.p.b(this, new i(new n(database.read(b_3))))));
    }

    /** setValue(value) */
    public void a(Object value) {
        a(value, null, null);
    }

    /** setValue(value, priority, listener): the priority is not kept. */
    public void a(Object value, n priority, b listener) {
        database.write(b_3, value == null ? null : tree(m.f.d.p.v.a1.o.a.gson.toJsonTree(value)));
        if (listener != null) post(() -> listener.a(null, this));
    }

    private static Object tree(JsonElement json) {
        if (json.isJsonObject() || json.isJsonArray()) {
            Map<String, Object> map = new TreeMap<>(r.ORDER);
            if (json.isJsonArray()) {
                for (int k = 0; k < json.getAsJsonArray().size(); k++) {
                    Object child = tree(json.getAsJsonArray().get(k));
                    if (child != null) map.put(String.valueOf(k), child);
                }
            } else {
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                    Object child = tree(entry.getValue());
                    if (child != null) map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (!json.isJsonPrimitive()) return null;
        JsonPrimitive value = json.getAsJsonPrimitive();
        if (value.isBoolean()) return value.getAsBoolean();
        if (value.isString()) return value.getAsString();
        double number = value.getAsDouble();
        return number == Math.rint(number) && Math.abs(number) < 9.0E15 ? (Object) (long) number : (Object) number;
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
