package com.ps.sdk.request;

/**
 * STAND-IN for the request library's HttpCallback: the answer of one request.
 */
public interface HttpCallback<T> {

    void onResponseSuccess(T result);

    void onResponedFail(Throwable error, int errorNo);
}
