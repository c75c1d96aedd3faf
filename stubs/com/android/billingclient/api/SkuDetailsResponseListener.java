package com.android.billingclient.api;

import java.util.List;

/**
 * STAND-IN for the Play Billing library's SkuDetailsResponseListener.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
