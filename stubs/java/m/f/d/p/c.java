// Stand-in for com.google.firebase.database.DatabaseError (firebase-database), as called by the app.
package m.f.d.p;

public class c {
    /** the message */
    public final String b;

    public c(String message) {
        this.b = message;
    }
}
