// Stand-in for androidx.databinding.ObservableInt (data binding runtime) under its shrunk name.
package k.l;

import androidx.databinding.ObservableInt;

/**
 * The observable int as the app creates it; m is the value.
 */
public class i extends ObservableInt {
    public int m;

    public i(int value) {
        this.m = value;
    }

    @Override
    public int get() {
        return m;
    }

    public void set(int value) {
        if (value != m) {
            m = value;
            notifyChange();
        }
    }

    /** set(int) under its shrunk name. */
    public void b(int value) {
        set(value);
    }
}
