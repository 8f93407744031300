// Stand-in for io.reactivex.disposables.Disposable (RxJava 2) under its shrunk name.
package q.c.v;

public interface b extends io.reactivex.disposables.Disposable {
}
