// Stand-in for com.google.common.collect.Ordering (guava) under its shrunk name, as called by the app.
package m.f.b.b;

import com.google.common.collect.Ordering;

public abstract class p_2<T> extends Ordering<T> {
}
