// Stand-in for com.google.android.gms.common.ConnectionResult (play-services-basement), as read by the app.
package m.f.a.b.e;

public class b {
    /** the error message */
    public String o;
}
