// Stand-in for androidx.fragment.app.Fragment (fragment), as called by the app: the framework
// Fragment, hosted by the activity's FragmentManager (k.n.d.b0 wraps it).
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {

    public Fragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        k.r.a.a.release(this);
    }
}
