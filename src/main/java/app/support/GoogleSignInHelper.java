/*
 * Builds a Google sign-in client from the default GoogleSignInOptions, using the web client id
 * from the app's string resources. Also provides a sign-out path that calls the FirebaseAuth
 * instance and then a freshly built client.
 */
package app.support;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.ellalor.R;

import m.f.a.b.b.a.e.a;

public final class GoogleSignInHelper {
    public final static String tag = LogUtils.buildTag(GoogleSignInHelper.class.getSimpleName());

    public static a buildSignInClient(Context c) {
        GoogleSignInOptions.a builder = new GoogleSignInOptions.a(GoogleSignInOptions.A);
        String clientId = c.getString(R.string.default_web_client_id);
        // request an id token for the web client id
        builder.d = true;
        m.f.a.b.e.m.r_2.b(clientId);
        String existingClientId = builder.e;
        m.f.a.b.e.m.r_2.a(existingClientId == null || existingClientId.equals(clientId),
                "two different server client ids provided");
        builder.e = clientId;
        builder.a.add(GoogleSignInOptions.v);
        builder.b();
        builder.a.add(GoogleSignInOptions.w);
        GoogleSignInOptions googleSignInOptions = builder.a();
        m.f.a.b.e.m.r_2.a(googleSignInOptions);

        return new a(c, googleSignInOptions);
    }

    public static void signOut(Context c) {
        try  {
            // A new client is built on every call. If the first step throws, the second is
            // skipped, and any exception is logged at ERROR and swallowed.
            FirebaseAuth.getInstance().c();
            buildSignInClient(c).b();
        } catch (Exception ex) {
            LogUtils.log(tag, Log.ERROR, ex);
        }
    }
}
