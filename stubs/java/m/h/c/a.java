// Stand-in for com.mikepenz.materialdrawer.AccountHeader (materialdrawer) under its shrunk name,
// as called by the app: the account header made from its builder (m.h.c.b). The nested b is the
// OnAccountHeaderListener, told of a tap on a profile.
package m.h.c;

import android.view.View;

public class a {

    public final m.h.c.b builder;

    public a(m.h.c.b builder) {
        this.builder = builder;
    }

    /** OnAccountHeaderListener: returns true when it took care of the tap itself. */
    public interface b {
        boolean a(View view, m.h.c.a0.q.b profile, boolean current);
    }
}
