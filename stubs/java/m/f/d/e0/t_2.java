// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage), as called by the app.
// The bucket is replaced by a local folder: stubs/data/storage (relative to the working
// directory) unless the system property "storage.root" names another. The bucket part of a
// gs:// URL is ignored; paths are kept.
package m.f.d.e0;

import java.io.File;

public class t_2 {
    private static final t_2 instance = new t_2();

    /** getInstance(url): every bucket is the same local folder. */
    public static t_2 b(String url) {
        return instance;
    }

    /** getReference(location) */
    public x a(String location) {
        return new x(x.join("", location));
    }

    static File root() {
        return new File(System.getProperty("storage.root", "stubs/data/storage"));
    }
}
