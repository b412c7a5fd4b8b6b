// Stand-in for the Google Play Billing client: no Play Store billing service runs here, so this store charges nobody.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String product;
    private final int state;
    private final String token;
    boolean acknowledged;

    Purchase(String product, int state, String token) { this.product = product; this.state = state; this.token = token; }

    public List<String> getProducts() { return Collections.singletonList(product); }

    public int getPurchaseState() { return state; }

    public String getPurchaseToken() { return token; }

    public boolean isAcknowledged() { return acknowledged; }
}
