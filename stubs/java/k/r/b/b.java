// Stand-in for androidx.loader.content.Loader (loader) under its shrunk name, as called by the
// app; the logic is in androidx.loader.content.Loader.
package k.r.b;

import android.content.Context;

import androidx.loader.content.Loader;

public class b<D> extends Loader<D> {

    public b(Context context) {
        super(context);
    }
}
