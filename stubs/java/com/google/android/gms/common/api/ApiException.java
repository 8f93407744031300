// Stand-in for com.google.android.gms.common.api.ApiException (play-services-base), as named by the app.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(Status status) {
        super(status.code + ": " + (status.message == null ? "" : status.message));
    }
}
