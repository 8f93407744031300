// Stand-in for androidx.fragment.app.FragmentManager (fragment) under its shrunk name, as called by
// the app: the activity's framework FragmentManager.
package k.n.d;

import android.app.FragmentManager;

public class b0 {

    public final FragmentManager manager;

    public b0(FragmentManager manager) {
        this.manager = manager;
    }
}
