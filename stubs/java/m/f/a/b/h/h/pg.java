// Stand-in for the firebase-auth internal API client (zzpg-like), as called by the app: runs a request.
package m.f.a.b.h.h;

import m.f.a.b.m.h;

public class pg {
    @SuppressWarnings("unchecked")
    public h<Object> a(kj request) {
        return (h<Object>) (h<?>) request.b(request.callback);
    }
}
