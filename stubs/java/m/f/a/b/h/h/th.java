// Stand-in for the firebase-auth internal sign-in request (e-mail and password), as called by the app:
// the e-mail-and-password request of sg, signing in instead of creating the user.
package m.f.a.b.h.h;

public class th extends sg {

    public th(String email, String password, String tenantId) {
        super(email, password, tenantId, false);
    }
}
