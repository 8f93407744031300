/*
 * Whenever a is called, passes the stored DownloadCallback to UserSync.invokeCallback with true,
 * ignoring both arguments.
 */
package app.support;

import m.f.d.p.d;
import app.ui.callbacks.DownloadCallback;

public final class ToggleListener implements d.b {

    private final DownloadCallback target;

    public ToggleListener(DownloadCallback target) {
        this.target = target;
    }

    @Override public final void a(m.f.d.p.c task, d result) {
        UserSync.invokeCallback(target, true);
    }
}
