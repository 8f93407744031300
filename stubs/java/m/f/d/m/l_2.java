// Stand-in for com.google.firebase.auth.GoogleAuthCredential (firebase-auth), as called by the app.
package m.f.d.m;

public class l_2 {
    private final String idToken;

    public l_2(String idToken, String accessToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
