// Stand-in for the firebase-auth internal create-user request (e-mail and password), as called by the app.
// It holds the e-mail-and-password request; th (the sign-in request) extends it.
package m.f.a.b.h.h;

import m.f.a.b.m.h;
import m.f.d.m.e;
import m.f.d.m.r0;

public class sg extends kj {
    private final String email;
    private final String password;
    private final String tenantId;
    private final boolean createUser;

    public sg(String email, String password, String tenantId) {
        this(email, password, tenantId, true);
    }

    sg(String email, String password, String tenantId, boolean createUser) {
        this.email = email;
        this.password = password;
        this.tenantId = tenantId;
        this.createUser = createUser;
    }

    @Override
    h<e> b(r0 callback) {
        return callback.a(email, password, createUser);
    }
}
