// Stand-in for the Google Play Billing client: no Play Store billing service runs here, so this store charges nobody.
// It answers unpaid: only a test's own call lists a product or records a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    /** The stand-in store: product id to formatted price, and the purchases recorded. */
    public static final Map<String, String> products = new HashMap<>();
    public static final List<Purchase> purchases = new ArrayList<>();
    /** The answer that setup gives; a test may switch it to a failure. */
    public static int setupResponse = BillingResponseCode.OK;
    /** Connections started and purchase flows launched, for a test to read. */
    public static int connections, flows;
    private static BillingClient live;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context c) { return new Builder(); }

    public static void reset() {
        products.clear();
        purchases.clear();
        setupResponse = BillingResponseCode.OK;
        connections = flows = 0;
        live = null;
    }

    /** Records a purchase in the store and reports it to the live client as a purchase update. */
    public static Purchase record(String product, int state) {
        Purchase p = new Purchase(product, state, "token" + purchases.size());
        purchases.add(p);
        if (live != null) live.listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(p));
        return p;
    }

    private static BillingResult result(int code) { return new BillingResult(code); }

    public void startConnection(BillingClientStateListener l) {
        connections++;
        ready = setupResponse == BillingResponseCode.OK;
        l.onBillingSetupFinished(result(setupResponse));
    }

    public boolean isReady() { return ready; }

    public void endConnection() { ready = false; }

    public void queryProductDetailsAsync(QueryProductDetailsParams q, ProductDetailsResponseListener l) {
        List<ProductDetails> found = new ArrayList<>();
        for (String id : q.productIds)
            if (products.containsKey(id)) found.add(new ProductDetails(products.get(id)));
        l.onProductDetailsResponse(result(BillingResponseCode.OK), new QueryProductDetailsResult(found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams q, PurchasesResponseListener l) {
        l.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>(purchases));
    }

    /** Charges nobody: the flow ends as if the user cancelled it. */
    public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) {
        flows++;
        listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {
        for (Purchase x : purchases) if (x.getPurchaseToken().equals(p.token)) x.acknowledged = true;
        l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }

        public Builder enablePendingPurchases(PendingPurchasesParams p) { return this; }

        public BillingClient build() { return live = new BillingClient(listener); }
    }
}
