package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the Play Billing library's BillingClient: a small in-memory store, no Play service.
 * It answers unpaid: it knows no products and every billing flow ends USER_CANCELED, unless a
 * test's own call adds a product (addProduct) or sets how the next flow ends (setNextFlowResult).
 * Listeners are called on the main looper, as the library does. The store is static; reset() clears it.
 */
public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    // sku -> {price, currency}
    private static final Map<String, String[]> sProducts = new LinkedHashMap<>();
    // token -> purchase not yet consumed
    private static final Map<String, Purchase> sPurchases = new LinkedHashMap<>();
    // Purchase.PurchaseState of the next flow's purchase; UNSPECIFIED_STATE: the user cancels
    private static int sNextFlowState = Purchase.PurchaseState.UNSPECIFIED_STATE;
    private static int sOrderCount;

    private final PurchasesUpdatedListener mListener;
    private boolean mReady;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    /** Test hook: the store sells this product. */
    public static void addProduct(String sku, String price, String currency) {
        sProducts.put(sku, new String[]{price, currency});
    }

    /** Test hook: the next billing flow ends with a purchase in this Purchase.PurchaseState. */
    public static void setNextFlowResult(int purchaseState) {
        sNextFlowState = purchaseState;
    }

    /** Test hook: no products, no purchases, flows cancelled. */
    public static void reset() {
        sProducts.clear();
        sPurchases.clear();
        sNextFlowState = Purchase.PurchaseState.UNSPECIFIED_STATE;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This stub ignores the context and never checks the listener or enablePendingPurchases;
         * the library's build() throws IllegalArgumentException when any of them is missing.
         */
        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * The connection always succeeds on the next main-looper turn, and
     * onBillingServiceDisconnected is never called; the library binds to the Play service, which
     * can fail or drop.
     */
    public void startConnection(final BillingClientStateListener listener) {
        post(() -> {
            mReady = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener) {
        final List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : sPurchases.values()) {
            if (purchase.mSkuType.equals(skuType)) {
                list.add(purchase);
            }
        }
        post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.mSkus) {
            String[] product = sProducts.get(sku);
            if (product != null) {
                list.add(new SkuDetails(sku, product[0], product[1], params.mType));
            }
        }
        post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    /**
     * The activity is ignored and no purchase screen is shown, whereas the library opens Google
     * Play's purchase UI. The outcome comes from setNextFlowResult and is reset to a cancel for
     * the next flow.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final SkuDetails details = params.mSkuDetails;
        if (!sProducts.containsKey(details.getSku())) {
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        final int state = sNextFlowState;
        sNextFlowState = Purchase.PurchaseState.UNSPECIFIED_STATE;
        if (state == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            post(() -> mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        } else {
            final Purchase purchase = new Purchase("order-" + (++sOrderCount), details.getSku(),
                    UUID.randomUUID().toString(), state, details.mType);
            sPurchases.put(purchase.getPurchaseToken(), purchase);
            post(() -> mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                    Collections.singletonList(purchase)));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener listener) {
        final String token = params.mPurchaseToken;
        final int code = sPurchases.remove(token) != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        post(() -> listener.onConsumeResponse(new BillingResult(code), token));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = sPurchases.get(params.mPurchaseToken);
        if (purchase != null) {
            purchase.mAcknowledged = true;
        }
        final int code = purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(code)));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
