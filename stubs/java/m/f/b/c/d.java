// Stand-in for com.google.common.io.CharSource (guava) under a shrunk name: what m.f.b.c.i.a(File,
// Charset) returns to the app; it delegates to guava's CharSource.
package m.f.b.c;

import com.google.common.io.CharSource;

import java.io.IOException;

public class d {
    private final CharSource source;

    d(CharSource source) {
        this.source = source;
    }

    /** read() */
    public String a() throws IOException {
        return source.read();
    }
}
