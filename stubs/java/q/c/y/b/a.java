// Stand-in for RxJava 2's internal Functions under its shrunk name (b_3 = EMPTY_RUNNABLE).
package q.c.y.b;

public final class a {

    public static final Runnable b_3 = io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE;
}
