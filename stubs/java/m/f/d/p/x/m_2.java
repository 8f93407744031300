// Stand-in for com.google.firebase.database.snapshot.NamedNode (firebase-database), as read by the app.
package m.f.d.p.x;

public class m_2 {
    /** the child's key */
    public final b a_5;
    /** the child's value */
    public final n b_3;

    public m_2(b key, n node) {
        this.a_5 = key;
        this.b_3 = node;
    }
}
