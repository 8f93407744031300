// Stand-in for RxJava 2's internal ExceptionHelper under its shrunk name (b = wrapOrThrow).
package q.c.y.j;

public final class e {

    public static RuntimeException b(Throwable error) {
        return io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(error);
    }
}
