// Stand-in for org.joda.time.DateTimeField (joda-time) under its shrunk name: it is the real
// DateTimeField, with g() = getType(), so IllegalFieldValueException gets the real field type.
package w.c.a;

import org.joda.time.DateTimeFieldType;

public abstract class c extends org.joda.time.DateTimeField {

    public DateTimeFieldType g() {
        return getType();
    }
}
