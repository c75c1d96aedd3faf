package com.android.billingclient.api;

/**
 * STAND-IN for the Play Billing library's ConsumeResponseListener.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
