// Stand-in for RxJava 2's RunnableDisposable under its shrunk name: runs the Runnable once when
// disposed (hands on to io.reactivex.disposables.Disposables.fromRunnable).
package q.c.v;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public class c implements b {

    private final Disposable disposable;

    public c(Runnable run) {
        disposable = Disposables.fromRunnable(run);
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
