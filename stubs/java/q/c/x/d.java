// Stand-in for io.reactivex.functions.Function (RxJava 2) under its shrunk name.
package q.c.x;

public interface d<T, R> extends io.reactivex.functions.Function<T, R> {
}
