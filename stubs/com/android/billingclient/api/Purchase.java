package com.android.billingclient.api;

import org.json.JSONObject;

/**
 * STAND-IN for the Play Billing library's Purchase: one purchase made by the stand-in store.
 */
public class Purchase {

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String mOrderId;
    private final String mPurchaseToken;
    private final int mPurchaseState;
    private final String mOriginalJson;
    final String mSkuType;
    boolean mAcknowledged;

    Purchase(String orderId, String sku, String purchaseToken, int purchaseState, String skuType) {
        mOrderId = orderId;
        mPurchaseToken = purchaseToken;
        mPurchaseState = purchaseState;
        mSkuType = skuType;
        // Only orderId, productId and purchaseToken go into this JSON, while Play's purchase JSON
        // also carries fields such as packageName, purchaseTime and acknowledged.
        mOriginalJson = "{\"orderId\":" + JSONObject.quote(orderId) + ",\"productId\":" + JSONObject.quote(sku)
                + ",\"purchaseToken\":" + JSONObject.quote(purchaseToken) + "}";
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    /** Not a real signature: a hash of the original JSON. */
    public String getSignature() {
        return Integer.toHexString(mOriginalJson.hashCode());
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }
}
