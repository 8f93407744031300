// Stand-in for androidx.media's R.id (media), under its shrunk name, as read by the app.
package k.t;

public final class u_2 {
    public static final int media_controller_compat_view_tag =
            com.ellalor.R.id.media_controller_compat_view_tag;
}
