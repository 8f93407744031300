// Stand-in for com.google.common.io.FileWriteMode (guava) under its shrunk name, as called by the app.
package m.f.b.c;

public enum g {
    APPEND
}
