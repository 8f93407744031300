// Stand-in for the firebase-auth internal create-user request (e-mail and password), as called by the app.
package m.f.a.b.h.h;

import m.f.a.b.m.h;
import m.f.d.m.e;
import m.f.d.m.r0;

public class sg extends kj {
    private final String email;
    private final String password;
    private final String tenantId;

    public sg(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
        this.tenantId = tenantId;
    }

    @Override
    h<e> b(r0 callback) {
        return callback.a(email, password, true);
    }
}
