package com.appsflyer;

/**
 * STAND-IN for AppsFlyer's in-app event parameter names used by the purchase SDK.
 */
public class AFInAppEventParameterName {
    public static final String REVENUE = "af_revenue";
    public static final String CURRENCY = "af_currency";
    public static final String QUANTITY = "af_quantity";
    public static final String CONTENT_ID = "af_content_id";
    public static final String ORDER_ID = "af_order_id";
    public static final String RECEIPT_ID = "af_receipt_id";
}
