// Stand-in for the FlexibleAdapter library R.layout (FlexibleAdapter) under its shrunk name: the
// layout equals the app's resource of the same name.
package o.a.b;

public class l_2 {

    public static final int library_fast_scroller_layout = com.ellalor.R.layout.library_fast_scroller_layout;
}
