package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' failed call; getStatusCode() is the status code.
 */
public class ApiException extends Exception {

    private final Status status;

    public ApiException(Status status) {
        super(status.code + ": ");
        this.status = status;
    }

    public int getStatusCode() {
        return status.code;
    }
}
