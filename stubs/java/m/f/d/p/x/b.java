// Stand-in for com.google.firebase.database.snapshot.ChildKey (firebase-database), as read by the app.
package m.f.d.p.x;

public class b {
    /** the key */
    public final String l;

    public b(String key) {
        this.l = key;
    }
}
