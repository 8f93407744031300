// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult (play-services-auth), as read by the app.
package m.f.a.b.b.a.e;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b {
    /** the status */
    public final Status l;
    /** the account, or null */
    public final GoogleSignInAccount m;

    public b(GoogleSignInAccount account, Status status) {
        this.m = account;
        this.l = status;
    }
}
