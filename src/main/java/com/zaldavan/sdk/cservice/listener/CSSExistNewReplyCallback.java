/*
 * Result of the new-reply check; a failure passes only the message, not the error code.
 */
package com.zaldavan.sdk.cservice.listener;

/**
 * 是否有新的客服回复
 */
public interface CSSExistNewReplyCallback {

    void hasNewReplySuccess(boolean reply);

    void hasNewReplyFail(String info);
}
