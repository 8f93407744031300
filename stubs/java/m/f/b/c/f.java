// Stand-in for com.google.common.io.Closer (guava) under its shrunk name, as called by the app;
// it delegates to guava's Closer.
package m.f.b.c;

import com.google.common.io.Closer;

import java.io.Closeable;
import java.io.IOException;

public class f implements Closeable {
    private final Closer closer = Closer.create();

    /** create() */
    public static f f() {
        return new f();
    }

    /** register(closeable) */
    public <C extends Closeable> C a(C closeable) {
        return closer.register(closeable);
    }

    /** rethrow(e) */
    public RuntimeException a(Throwable e) throws IOException {
        return closer.rethrow(e);
    }

    @Override
    public void close() throws IOException {
        closer.close();
    }
}
