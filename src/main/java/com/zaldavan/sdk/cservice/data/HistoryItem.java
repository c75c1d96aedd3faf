/*
 * Holder for one submitted question; replies holds the reply texts in server order.
 */
package com.zaldavan.sdk.cservice.data;

import java.util.List;

/**
 * 用户的一个问题及其回复
 */
public class HistoryItem {
    public String id;
    public String subject;
    public String body;
    public String time;
    public List<String> replies;
}
