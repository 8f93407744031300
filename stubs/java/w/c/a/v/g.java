// Stand-in for org.joda.time.tz.FixedDateTimeZone (joda-time) under its shrunk name.
package w.c.a.v;

import org.joda.time.tz.FixedDateTimeZone;

public class g extends w.c.a.g {

    public g(String id, String nameKey, int wallOffset, int standardOffset) {
        super(new FixedDateTimeZone(id, nameKey, wallOffset, standardOffset));
    }
}
