// Stand-in for the firebase-auth internal callback that signs in the user an e-mail request
// returns, as called by the app.
package m.f.d.m;

import com.google.firebase.auth.FirebaseAuth;

import m.f.a.b.m.h;

public class r0 {
    private final FirebaseAuth auth;

    public r0(FirebaseAuth auth) {
        this.auth = auth;
    }

    /** Creates the account (create) or checks the password, then signs the user in. */
    public h<e> a(String email, String password, boolean create) {
        return create ? auth.createUserWithEmailAndPassword(email, password)
                : auth.signInWithEmailAndPassword(email, password);
    }
}
