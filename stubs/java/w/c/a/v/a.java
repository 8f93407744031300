// Stand-in for org.joda.time.tz.CachedDateTimeZone (joda-time) under its shrunk name
// (a = forZone).
package w.c.a.v;

import org.joda.time.tz.CachedDateTimeZone;

public class a {

    public static w.c.a.g a(w.c.a.g zone) {
        return new w.c.a.g(CachedDateTimeZone.forZone(zone));
    }
}
