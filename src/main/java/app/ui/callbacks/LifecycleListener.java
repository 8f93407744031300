/*
 * Two callbacks, one for being shown and one for being hidden.
 */
package app.ui.callbacks;

public interface LifecycleListener {
    void onShow();

    void onHide();
}
