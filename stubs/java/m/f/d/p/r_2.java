// Stand-in for com.google.firebase.database.ValueEventListener (firebase-database), as called by the app.
package m.f.d.p;

public interface r_2 {
    /** onCancelled */
    void a(c error);

    /** onDataChange */
    void a(b snapshot);
}
