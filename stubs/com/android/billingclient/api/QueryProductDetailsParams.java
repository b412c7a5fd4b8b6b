// Stand-in for the Google Play Billing client: no Play Store billing service runs here, so this store charges nobody.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class QueryProductDetailsParams {
    final List<String> productIds = new ArrayList<>();

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final QueryProductDetailsParams q = new QueryProductDetailsParams();

        public Builder setProductList(List<Product> list) {
            for (Product p : list) q.productIds.add(p.id);
            return this;
        }

        public QueryProductDetailsParams build() { return q; }
    }

    public static class Product {
        private String id;

        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            private final Product p = new Product();

            public Builder setProductId(String id) { p.id = id; return this; }

            public Builder setProductType(String type) { return this; }

            public Product build() { return p; }
        }
    }
}
