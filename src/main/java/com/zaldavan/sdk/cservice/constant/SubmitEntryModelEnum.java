/*
 * Names are parsed from the server's "model" string by valueOf, so the spelling must match
 * exactly.
 */
package com.zaldavan.sdk.cservice.constant;

/**
 * 提交入口模式：NORMAL 直接显示，WEAK 延迟显示
 */
public enum SubmitEntryModelEnum {
    NORMAL, WEAK
}
