/*
 * Holder for one system message; every field is a string, and absent JSON keys become empty
 * strings.
 */
package com.zaldavan.sdk.cservice.data;

/**
 * 系统消息
 */
public class SystemMsgEntity {
    public String id;
    public String title;
    public String content;
    public String time;
    // 未读时等于 Constants.SYSTEM_MSG_UNREAD
    public String status;
}
