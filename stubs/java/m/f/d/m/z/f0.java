// Stand-in for the firebase-auth internal user info (zzt), as read by the app.
package m.f.d.m.z;

import android.net.Uri;

import m.f.d.m.w_2;

public class f0 implements w_2 {
    /** the user id */
    public final String l;
    /** the display name */
    public final String n;
    private final String providerId;
    private final String email;
    private final Uri photoUrl;

    public f0(String uid, String providerId, String name, String email, Uri photoUrl) {
        this.l = uid;
        this.providerId = providerId;
        this.n = name;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    @Override
    public String f() {
        return email;
    }

    @Override
    public Uri h() {
        return photoUrl;
    }

    @Override
    public String l() {
        return l;
    }

    @Override
    public String w() {
        return n;
    }

    @Override
    public String y() {
        return providerId;
    }
}
