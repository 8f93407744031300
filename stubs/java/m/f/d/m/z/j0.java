// Stand-in for the firebase-auth internal user (zzx, a FirebaseUser), as read by the app.
package m.f.d.m.z;

import java.util.Collections;
import java.util.List;

import m.f.d.m.h;

public class j0 extends h {
    /** the "firebase" user info */
    public final f0 m_3;
    /** the user infos */
    public final List<f0> p;
    private final boolean anonymous;

    public j0(f0 info, boolean anonymous) {
        this.m_3 = info;
        this.p = Collections.singletonList(info);
        this.anonymous = anonymous;
    }

    @Override
    public boolean C() {
        return anonymous;
    }
}
