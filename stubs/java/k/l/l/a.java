// Stand-in for androidx.databinding.library.R.id (data binding runtime) under its shrunk name.
package k.l.l;

/**
 * The data binding library's resource ids, equal to the app's.
 */
public class a {
    /** Key of the view tag that holds a root view's binding. */
    public static final int dataBinding = com.ellalor.R.id.dataBinding;
}
