package com.android.billingclient.api;

import java.util.List;

/**
 * STAND-IN for the Play Billing library's PurchasesResponseListener.
 */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
