// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database), as called by the app.
package m.f.d.p;

import m.f.d.p.x.i;

public class b {
    /** the value and its children */
    public final i a_5;
    /** the location */
    public final d b;

    public b(d ref, i node) {
        this.b = ref;
        this.a_5 = node;
    }

    /** getValue(): null where nothing is stored. */
    public Object a() {
        return a_5.l.getValue();
    }
}
