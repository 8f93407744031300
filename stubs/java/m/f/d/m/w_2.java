// Stand-in for com.google.firebase.auth.UserInfo (firebase-auth), as called by the app.
package m.f.d.m;

import android.net.Uri;

public interface w_2 {
    /** getEmail() */
    String f();

    /** getPhotoUrl() */
    Uri h();

    /** getUid() */
    String l();

    /** getDisplayName() */
    String w();

    /** getProviderId() */
    String y();
}
