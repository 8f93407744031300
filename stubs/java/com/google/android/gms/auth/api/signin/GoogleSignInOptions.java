// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (play-services-auth),
// as called by the app. Scopes are plain names here.
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    public static final String v = "email";
    public static final String w = "openid";
    /** DEFAULT_SIGN_IN */
    public static final GoogleSignInOptions A = new GoogleSignInOptions(new HashSet<>(), false, null);

    private final Set<String> scopes;
    private final boolean idTokenRequested;
    private final String serverClientId;

    GoogleSignInOptions(Set<String> scopes, boolean idTokenRequested, String serverClientId) {
        this.scopes = scopes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }

    /** Builder */
    public static class a {
        /** the scopes */
        public final Set<String> a;
        /** the ID token is requested */
        public boolean d;
        /** the server client id */
        public String e;

        public a(GoogleSignInOptions options) {
            a = new HashSet<>(options.scopes);
            d = options.idTokenRequested;
            e = options.serverClientId;
        }

        /** requestProfile() */
        public a b() {
            a.add("profile");
            return this;
        }

        /** build() */
        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(new HashSet<>(a), d, e);
        }
    }
}
