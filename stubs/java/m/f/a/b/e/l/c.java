// Stand-in for com.google.android.gms.common.api.GoogleApiClient (play-services-base), as named by the app.
package m.f.a.b.e.l;

public abstract class c {
    /** OnConnectionFailedListener */
    public interface b {
        void a(m.f.a.b.e.b result);
    }
}
