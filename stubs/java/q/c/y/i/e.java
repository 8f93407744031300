// Stand-in for RxJava 2's internal ScalarSubscription under its shrunk name: emits the one value
// and completes on the first request (hands on to the real ScalarSubscription).
package q.c.y.i;

import io.reactivex.internal.subscriptions.ScalarSubscription;

public final class e<T> implements org.reactivestreams.Subscription {

    private final ScalarSubscription<T> subscription;

    public e(w.e.b<? super T> subscriber, T value) {
        subscription = new ScalarSubscription<>(subscriber, value);
    }

    @Override
    public void request(long n) {
        subscription.request(n);
    }

    @Override
    public void cancel() {
        subscription.cancel();
    }
}
