// Stand-in for a firebase-auth internal request (zzkj-like), as called by the app.
package m.f.a.b.h.h;

import m.f.a.b.m.h;
import m.f.d.m.e;
import m.f.d.m.r0;

public abstract class kj {
    private m.f.d.g app;
    r0 callback;

    public void a(m.f.d.g app) {
        this.app = app;
    }

    public void a(r0 callback) {
        this.callback = callback;
    }

    abstract h<e> b(r0 callback);
}
