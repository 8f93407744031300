// Stand-in for the materialize library R.attr under its shrunk name: selectableItemBackground is
// the framework attribute of that name, which every app theme resolves.
package m.h.d;

public class a {

    public static final int selectableItemBackground = android.R.attr.selectableItemBackground;
}
