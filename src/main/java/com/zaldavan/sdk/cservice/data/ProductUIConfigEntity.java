/*
 * Per-product UI settings. modelEnum is null when the server sends no model, and showDelayTime
 * defaults to 0.
 */
package com.zaldavan.sdk.cservice.data;

import com.zaldavan.sdk.cservice.constant.SubmitEntryModelEnum;

/**
 * 产品的界面配置
 */
public class ProductUIConfigEntity {
    // "#RRGGBB"
    public String color;
    public SubmitEntryModelEnum modelEnum;
    // 提交按钮延迟显示的秒数（WEAK 模式）
    public int showDelayTime;
}
