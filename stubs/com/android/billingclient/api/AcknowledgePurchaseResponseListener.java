package com.android.billingclient.api;

/**
 * STAND-IN for the Play Billing library's AcknowledgePurchaseResponseListener.
 */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
