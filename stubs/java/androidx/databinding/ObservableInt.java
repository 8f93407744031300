// Stand-in for androidx.databinding.ObservableInt (data binding runtime), as called by the app.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * An int that tells its listeners when it changes. The value itself is held by k.l.i, the shrunk
 * name under which the app creates these objects; this class keeps the listeners.
 */
public abstract class ObservableInt {
    private final List<Runnable> listeners = new ArrayList<>();

    public abstract int get();

    /** Runs each listener; called after the value has changed. */
    protected void notifyChange() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }

    void addListener(Runnable listener) {
        listeners.add(listener);
    }

    void removeListener(Runnable listener) {
        listeners.remove(listener);
    }
}
