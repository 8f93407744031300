// Stand-in for org.joda.time.tz.DateTimeZoneBuilder (joda-time) under its shrunk name
// (a = readFrom).
package w.c.a.v;

import java.io.DataInput;
import java.io.IOException;

import org.joda.time.tz.DateTimeZoneBuilder;

public class d {

    public static w.c.a.g a(DataInput in, String id) throws IOException {
        return new w.c.a.g(DateTimeZoneBuilder.readFrom(in, id));
    }
}
