// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth), as named by the app.
package m.f.d.m;

public class e {
    private final h user;

    public e(h user) {
        this.user = user;
    }
}
