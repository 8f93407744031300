// Stand-in for io.grpc's provider priority comparator under its shrunk name: orders providers by
// the accessor's priority, lowest first.
package q.a;

import java.util.Comparator;

public class x0<T> implements Comparator<T> {

    private final y0<T> accessor;

    public x0(y0<T> accessor) {
        this.accessor = accessor;
    }

    @Override
    public int compare(T first, T second) {
        return Integer.compare(accessor.b(first), accessor.b(second));
    }
}
