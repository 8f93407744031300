// Stand-in for androidx.multidex.MultiDexApplication (multidex) under its shrunk name, as named by
// the app: one dex here, so a plain Application.
package k.v;

import android.app.Application;

public class b extends Application {

    public b() {
    }
}
