// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth), as called by the app.
package m.f.d.m;

public abstract class h {
    /** isAnonymous() */
    public abstract boolean C();
}
