// Stand-in for the play-services-auth internal that reads the sign-in result Intent
// (getSignInResultFromIntent), as called by the app. The result Intent carries the account in
// its extras: "email" (required), "displayName", "photoUrl". No e-mail: the sign-in was
// cancelled (status 12501).
package m.f.a.b.b.a.e.c;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;

import m.f.a.b.b.a.e.b;

public class i {
    public static b a(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null) {
            return new b(null, new Status(12501, "Sign in cancelled"));
        }
        JsonObject claims = new JsonObject();
        claims.addProperty("email", email);
        claims.addProperty("name", data.getStringExtra("displayName"));
        claims.addProperty("picture", data.getStringExtra("photoUrl"));
        return new b(new GoogleSignInAccount(claims.toString()), new Status(0, null));
    }
}
