// Stand-in for com.google.android.gms.common.api.Status (play-services-base), as read by the app.
package com.google.android.gms.common.api;

public class Status {
    final int code;
    final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** isSuccess() */
    public boolean B() {
        return code <= 0;
    }
}
