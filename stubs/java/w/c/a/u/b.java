// Stand-in for a joda-time chronology type (shrunk w.c.a.u.b), as returned by
// RecentsHymnalsTable.Utils.getUtcZone; it holds the real chronology it stands for.
package w.c.a.u;

import org.joda.time.Chronology;

public class b {

    private final Chronology chronology;

    protected b(Chronology chronology) {
        this.chronology = chronology;
    }
}
