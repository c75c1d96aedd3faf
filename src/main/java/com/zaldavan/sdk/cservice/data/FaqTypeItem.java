/*
 * Holder for one FAQ category, parsed from the category list response.
 */
package com.zaldavan.sdk.cservice.data;

/**
 * FAQ 分类
 */
public class FaqTypeItem {
    public String id;
    // 分类名称
    public String type;

    public String getId() {
        return id;
    }
}
