// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (play-services-auth)
// under its shrunk name, as called by the app.
package m.f.a.b.b.a.e;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a extends GoogleSignInClient {

    public a(Context context, GoogleSignInOptions options) {
        super(context, options);
    }

    /** signOut(): no Google account is kept here. */
    public void b() {
        Log.i("GoogleSignInClient", "signed out");
    }
}
