// Stand-in for org.joda.time.DateTimeZone (joda-time) under its shrunk name: a DateTimeZone that
// hands every question on to the real zone it wraps (m_3 = UTC).
package w.c.a;

import org.joda.time.DateTimeZone;

/**
 * Unlike joda-time's abstract DateTimeZone, this stub is a concrete wrapper, and a g never equals
 * the plain zone it wraps.
 */
public class g extends DateTimeZone {

    public static final g m_3 = new g(DateTimeZone.UTC);

    private final DateTimeZone zone;

    public g(DateTimeZone zone) {
        super(zone.getID());
        this.zone = zone;
    }

    @Override
    public String getNameKey(long instant) {
        return zone.getNameKey(instant);
    }

    @Override
    public int getOffset(long instant) {
        return zone.getOffset(instant);
    }

    @Override
    public int getStandardOffset(long instant) {
        return zone.getStandardOffset(instant);
    }

    @Override
    public boolean isFixed() {
        return zone.isFixed();
    }

    @Override
    public long nextTransition(long instant) {
        return zone.nextTransition(instant);
    }

    @Override
    public long previousTransition(long instant) {
        return zone.previousTransition(instant);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g && zone.equals(((g) other).zone);
    }

    @Override
    public int hashCode() {
        return zone.hashCode();
    }
}
