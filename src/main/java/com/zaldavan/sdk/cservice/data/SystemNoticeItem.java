/*
 * Holder for one system notice; its id is the preferences key that records acknowledgement.
 */
package com.zaldavan.sdk.cservice.data;

/**
 * 系统公告
 */
public class SystemNoticeItem {
    public String id;
    public String title;
    public String content;
}
