// Stand-in for org.reactivestreams.Subscriber under its shrunk name (a = onSubscribe).
package w.e;

public interface b<T> extends org.reactivestreams.Subscriber<T> {

    default void a(org.reactivestreams.Subscription subscription) {
        onSubscribe(subscription);
    }
}
