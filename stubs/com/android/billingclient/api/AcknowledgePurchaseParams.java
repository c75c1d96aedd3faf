package com.android.billingclient.api;

/**
 * STAND-IN for the Play Billing library's AcknowledgePurchaseParams: the purchase token.
 */
public class AcknowledgePurchaseParams {

    /**
     * In this stub build() accepts a null token, whereas the library throws
     * IllegalArgumentException when none was set.
     */
    final String mPurchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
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

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(mPurchaseToken);
        }
    }
}
