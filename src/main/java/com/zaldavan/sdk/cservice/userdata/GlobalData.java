/*
 * Process-wide static store for what the SDK reads at run time: the product id and cached Context,
 * UI settings from the product config, FAQ categories, integrator extra info, and the user id,
 * ggid and language that BusinessRequest adds to every request. Values start as null, 0 or the
 * default color until their setters run, so getContext returns null before cacheContext and
 * getLanguage returns null before setConfig.
 */
package com.zaldavan.sdk.cservice.userdata;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.zaldavan.sdk.cservice.constant.SubmitEntryModelEnum;
import com.zaldavan.sdk.cservice.data.FaqTypeItem;

import java.util.List;
import java.util.Map;

/**
 * SDK 的全局数据：产品、界面配置、FAQ 分类、接入方附加信息和用户参数
 */
public class GlobalData {

    private static String productId;
    private static Context context;
    // "#RRGGBB"
    private static String uiColor = "#3291F8";
    private static SubmitEntryModelEnum submitModel;
    // 秒
    private static int showDelayTime;
    private static List<FaqTypeItem> typeItems;
    // addExtraMsg 传入的附加信息，随反馈提交
    private static Map<?, ?> cpInfo;

    private static String userId;
    private static String ggid;
    private static String language;

    public static void setProductId(String id) {
        productId = id;
    }

    public static String getProductId() {
        return productId;
    }

    public static void cacheContext(Context c) {
        context = c;
    }

    public static Context getContext() {
        return context;
    }

    // 语言取自 context 的配置
    public static void setConfig(Context c) {
        // Takes only the language part of the primary locale, so a zh-CN configuration gives "zh".
        language = c.getResources().getConfiguration().locale.getLanguage();
    }

    // 产品 id 和用户 id 都已知时才能请求
    public static boolean isNecessaryParamtersAvailable() {
        // TextUtils.isEmpty treats null and "" alike, so both ids must be set and non-empty.
        return !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(userId);
    }

    public static void setUiColor(String color) {
        uiColor = color;
    }

    public static int getUiColor() {
        // The string is parsed on every call, so a malformed value passed to setUiColor throws
        // IllegalArgumentException here, not at the setter.
        return Color.parseColor(uiColor);
    }

    public static void setSubmitModel(SubmitEntryModelEnum model) {
        submitModel = model;
    }

    public static SubmitEntryModelEnum getSubmitModel() {
        return submitModel;
    }

    public static void setShowDelayTime(int seconds) {
        showDelayTime = seconds;
    }

    public static int getShowDelayTime() {
        return showDelayTime;
    }

    public static void setTypeItems(List<FaqTypeItem> items) {
        typeItems = items;
    }

    public static List<FaqTypeItem> getTypeItems() {
        return typeItems;
    }

    public static void setCpInfo(Map<?, ?> info) {
        cpInfo = info;
    }

    public static Map<?, ?> getCpInfo() {
        return cpInfo;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setGgid(String id) {
        ggid = id;
    }

    public static String getGgid() {
        return ggid;
    }

    public static String getLanguage() {
        return language;
    }
}
