/*
 * Plain holder for one FAQ entry, filled field by field from the server's JSON.
 */
package com.zaldavan.sdk.cservice.data;

/**
 * 一条 FAQ
 */
public class FaqItem {
    public String id;
    public String title;
    // 答案
    public String content;

    public FaqItem() {
    }
}
