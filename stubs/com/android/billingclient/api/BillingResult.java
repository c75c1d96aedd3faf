package com.android.billingclient.api;

/**
 * STAND-IN for the Play Billing library's BillingResult: a response code and a debug message.
 */
public class BillingResult {

    private final int mResponseCode;

    BillingResult(int responseCode) {
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    /**
     * A fixed text in this stub; the library returns the message that Google Play sent.
     */
    public String getDebugMessage() {
        return "stand-in store: response " + mResponseCode;
    }
}
