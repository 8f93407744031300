// Stand-in for com.google.common.io.Files (guava) under its shrunk name, as called by the app; it
// delegates to guava's Files.
package m.f.b.c;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public class i {
    /** asCharSource(file, charset) */
    public static d a(File file, Charset charset) {
        return new d(Files.asCharSource(file, charset));
    }

    /** getNameWithoutExtension(path) */
    public static String a(String path) {
        return Files.getNameWithoutExtension(path);
    }

    /** copy(from, to) */
    public static void a(File from, File to) throws IOException {
        Files.copy(from, to);
    }

    /** move(from, to) */
    public static void b(File from, File to) throws IOException {
        Files.move(from, to);
    }

    /** FileByteSink: a file and its write modes. */
    public static class a {
        /** the file */
        public final File a_5;
        /** the write modes */
        public final Set<g> b;

        public a(File file, g[] modes, Object unused) {
            this.a_5 = file;
            Set<g> set = EnumSet.noneOf(g.class);
            set.addAll(Arrays.asList(modes));
            this.b = Collections.unmodifiableSet(set);
        }
    }
}
