// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime) under its shrunk name.
package k.l;

import androidx.databinding.DataBindingComponent;

/**
 * The binding component under its shrunk name; the mapper hands it to constructors that take a
 * DataBindingComponent.
 */
public interface f extends DataBindingComponent {
}
