package com.google.android.gms.common.api;

/**
 * STAND-IN for Google Play services' ApiException: a failed call and its status code.
 */
public class ApiException extends Exception {

    private final int mStatusCode;

    /**
     * Takes a bare status code, not the library's Status object.
     */
    public ApiException(int statusCode) {
        super("status " + statusCode);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
