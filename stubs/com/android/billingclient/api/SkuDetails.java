package com.android.billingclient.api;

/**
 * STAND-IN for the Play Billing library's SkuDetails: a product the stand-in store knows.
 */
public class SkuDetails {

    private final String mSku;
    private final String mPrice;
    private final String mCurrency;
    final String mType;

    /**
     * Built from plain fields here, while the library's SkuDetails is built by parsing a JSON
     * string.
     */
    SkuDetails(String sku, String price, String currency, String type) {
        mSku = sku;
        mPrice = price;
        mCurrency = currency;
        mType = type;
    }

    public String getSku() {
        return mSku;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getPriceCurrencyCode() {
        return mCurrency;
    }
}
