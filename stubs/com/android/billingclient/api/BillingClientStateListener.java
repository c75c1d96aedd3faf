package com.android.billingclient.api;

/**
 * STAND-IN for the Play Billing library's BillingClientStateListener.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
