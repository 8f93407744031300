// Stand-in for com.google.common.collect.ImmutableList (guava) under its shrunk name, as called by
// the app; it makes guava's ImmutableList.
package m.f.b.b;

import com.google.common.collect.ImmutableList;

import java.util.Comparator;

public class g {
    /** sortedCopyOf(comparator, items) */
    public static <E> ImmutableList<E> a(Comparator<? super E> comparator, Iterable<? extends E> items) {
        return ImmutableList.sortedCopyOf(comparator, items);
    }

    /** copyOf(items) */
    public static <E> ImmutableList<E> a(Iterable<? extends E> items) {
        return ImmutableList.copyOf(items);
    }
}
