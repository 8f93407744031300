// Stand-in for io.grpc's ServiceProviders.PriorityAccessor under its shrunk name:
// a = isAvailable, b = getPriority.
package q.a;

public interface y0<T> {

    boolean a(T provider);

    int b(T provider);
}
