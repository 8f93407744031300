// Stand-in for eu.davidea.flexibleadapter.items.IFilterable (FlexibleAdapter) under its shrunk
// name: an item that says whether it matches a filter constraint.
package o.a.b.q;

import java.io.Serializable;

public interface c<F extends Serializable> {

    boolean filter(F constraint);
}
