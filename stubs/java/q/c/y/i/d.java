// Stand-in for RxJava 2's internal EmptySubscription under its shrunk name.
package q.c.y.i;

import io.reactivex.internal.subscriptions.EmptySubscription;

public final class d {

    public static void complete(w.e.b<?> subscriber) {
        EmptySubscription.complete(subscriber);
    }

    public static void error(Throwable error, w.e.b<?> subscriber) {
        EmptySubscription.error(error, subscriber);
    }
}
