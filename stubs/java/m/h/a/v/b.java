// Stand-in for the drawer's profile list adapter (FastAdapter) under its shrunk name, as called by
// the app: a(profile) appends a profile; the drawer shows these rows when the account header's
// profile list is open.
package m.h.a.v;

import java.util.ArrayList;
import java.util.List;

public class b {

    public final List<m.h.c.a0.q.b> profiles = new ArrayList<>();

    /** add. */
    public void a(m.h.c.a0.q.b profile) {
        profiles.add(profile);
    }
}
