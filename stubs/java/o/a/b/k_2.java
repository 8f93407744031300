// Stand-in for the FlexibleAdapter library R.id (FlexibleAdapter) under its shrunk name: the ids
// equal the app's resources of the same names.
package o.a.b;

public class k_2 {

    public static final int fast_scroller_bar = com.ellalor.R.id.fast_scroller_bar;
    public static final int fast_scroller_bubble = com.ellalor.R.id.fast_scroller_bubble;
    public static final int fast_scroller_handle = com.ellalor.R.id.fast_scroller_handle;
}
