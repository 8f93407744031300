// Stand-in for org.reactivestreams.Publisher under its shrunk name (a = subscribe).
package w.e;

public interface a<T> extends org.reactivestreams.Publisher<T> {

    default void a(b<? super T> subscriber) {
        subscribe(subscriber);
    }
}
