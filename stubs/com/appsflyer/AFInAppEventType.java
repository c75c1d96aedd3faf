package com.appsflyer;

/**
 * STAND-IN for AppsFlyer's in-app event names used by the purchase SDK.
 */
public class AFInAppEventType {
    public static final String PURCHASE = "af_purchase";
}
