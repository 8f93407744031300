// Stand-in for io.reactivex.Scheduler (RxJava 2) under its shrunk name; the code uses it as a type.
package q.c;

public abstract class q_2 extends io.reactivex.Scheduler {
}
