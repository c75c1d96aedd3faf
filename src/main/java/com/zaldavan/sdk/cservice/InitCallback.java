/*
 * Callback pair through which an initialization reports success or a failure message.
 */
package com.zaldavan.sdk.cservice;

/**
 * 初始化结果回调，在主线程回调
 */
public interface InitCallback {

    void onInitSuccess();

    void onInitFailed(String msg);
}
