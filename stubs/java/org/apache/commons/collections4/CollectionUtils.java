// Stand-in for org.apache.commons.collections4.CollectionUtils (commons-collections4), as called by
// the app: real names and the shrunk ones (b = isEmpty, c = isNotEmpty, a = intersection / select).
package org.apache.commons.collections4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> coll) {
        return coll == null || coll.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> coll) {
        return !isEmpty(coll);
    }

    public static boolean b(Collection<?> coll) {
        return isEmpty(coll);
    }

    public static boolean c(Collection<?> coll) {
        return isNotEmpty(coll);
    }

    /**
     * intersection: the elements found in both, each as many times as the smaller count, in the
     * order they first appear in a.
     */
    public static <O> Collection<O> a(Iterable<? extends O> a, Iterable<? extends O> b) {
        Map<Object, Integer> countsB = new HashMap<>();
        for (O o : b) {
            countsB.merge(o, 1, Integer::sum);
        }
        Map<Object, Integer> countsA = new HashMap<>();
        LinkedHashSet<O> order = new LinkedHashSet<>();
        for (O o : a) {
            countsA.merge(o, 1, Integer::sum);
            order.add(o);
        }
        List<O> result = new ArrayList<>();
        for (O o : order) {
            int n = Math.min(countsA.get(o), countsB.getOrDefault(o, 0));
            for (int i = 0; i < n; i++) {
                result.add(o);
            }
        }
        return result;
    }

    /** select: the elements the predicate accepts, in order. */
    public static <O> Collection<O> a(Iterable<? extends O> inputCollection, Predicate<? super O> predicate) {
        List<O> result = new ArrayList<>();
        if (inputCollection != null && predicate != null) {
            for (O o : inputCollection) {
                if (predicate.evaluate(o)) {
                    result.add(o);
                }
            }
        }
        return result;
    }
}
