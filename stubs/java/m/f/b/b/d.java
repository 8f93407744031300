// Stand-in for com.google.common.collect.ComparatorOrdering (guava) under its shrunk name, as
// called by the app: an ordering by a comparator.
package m.f.b.b;

import java.util.Comparator;

public class d<T> extends p_2<T> {
    private final Comparator<T> comparator;

    public d(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(T left, T right) {
        return comparator.compare(left, right);
    }
}
