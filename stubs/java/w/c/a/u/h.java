// Stand-in for org.joda.time.chrono.ISOChronology (joda-time) under its shrunk name
// (o = the UTC instance).
package w.c.a.u;

import org.joda.time.chrono.ISOChronology;

public final class h extends b {

    public static final b o = new h();

    private h() {
        super(ISOChronology.getInstanceUTC());
    }
}
