// Stand-in for com.mikepenz.fastadapter.adapters.ItemAdapter (FastAdapter) under its shrunk name,
// as called by the app: an ordered list of drawer items; a(items) appends, clear() empties. The
// drawer list it belongs to is shown again on each change.
package m.h.a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class m_2 {

    final List<m.h.c.a0.q.a> items = new ArrayList<>();
    Runnable onChange;

    /** add. */
    public m_2 a(m.h.c.a0.q.a... newItems) {
        items.addAll(Arrays.asList(newItems));
        changed();
        return this;
    }

    public void clear() {
        items.clear();
        changed();
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
