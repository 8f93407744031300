// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (play-services-auth),
// as called by the app. Here the ID token is the JSON of its claims ("email", "name",
// "picture"), which the FirebaseAuth stand-in reads on signInWithCredential.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    /** the ID token */
    public final String n;

    public GoogleSignInAccount(String idToken) {
        this.n = idToken;
    }
}
