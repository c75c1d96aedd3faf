package com.android.billingclient.api;

/**
 * STAND-IN for the Play Billing library's ConsumeParams: the purchase token.
 */
public class ConsumeParams {

    /**
     * In this stub build() accepts a null token, whereas the library throws
     * IllegalArgumentException when none was set.
     */
    final String mPurchaseToken;

    private ConsumeParams(String purchaseToken) {
        mPurchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String mPurchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            mPurchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            return new ConsumeParams(mPurchaseToken);
        }
    }
}
