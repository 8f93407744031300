// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage), as called by the
// app: a path under the local storage folder (see t_2).
package m.f.d.e0;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class x {
    private final String path;

    x(String path) {
        this.path = path;
    }

    /** child(path) */
    public x a(String child) {
        return new x(join(path, child));
    }

    /** getFile(destination): copies the stored file; the task fails when it is missing. */
    public s_2 a(File destination) {
        try {
            File source = new File(t_2.root(), path);
            if (!source.isFile()) {
                throw new FileNotFoundException("Object does not exist at location: " + path);
            }
            Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new s_2(new s_2.a(), null);
        } catch (Exception e) {
            return new s_2(null, e);
        }
    }

    /** Joins two paths; a gs://bucket/ prefix is dropped. */
    static String join(String parent, String child) {
        if (child.startsWith("gs://")) {
            int slash = child.indexOf('/', 5);
            child = slash < 0 ? "" : child.substring(slash + 1);
        }
        String joined = parent.isEmpty() ? child : parent + "/" + child;
        return joined.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }
}
