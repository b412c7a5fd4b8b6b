// Stand-in for the Google Play Billing client: no Play Store billing service runs here, so this store charges nobody.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { return this; }

        public BillingFlowParams build() { return new BillingFlowParams(); }
    }

    public static class ProductDetailsParams {
        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            public Builder setProductDetails(ProductDetails d) { return this; }

            public ProductDetailsParams build() { return new ProductDetailsParams(); }
        }
    }
}
