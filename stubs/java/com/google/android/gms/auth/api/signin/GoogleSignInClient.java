// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (play-services-auth), as
// called by the app. The sign-in screen is not here: whoever answers the sign-in Intent returns
// a result Intent whose extras carry the account ("email", "displayName", "photoUrl"; see
// m.f.a.b.b.a.e.c.i).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms");
    }
}
