/*
 * Receives a request's outcome; request calls exactly one of these methods, once.
 */
package com.zaldavan.sdk.cservice.business;

/**
 * 网络请求回调，在工作线程回调
 */
public interface RequestCallback<T> {

    void onSuccess(T data);

    /**
     * @param code 服务器返回的错误码（如 20110），网络或解析错误为 -1
     */
    void onFail(String msg, int code);
}
