/*
 * Callback interface with one method, onInsetsApplied, which receives an f0 argument.
 */
package ui.inset;

import k.i.q.f0;

public interface InsetsListener {
    void onInsetsApplied(f0 insets);
}
