// Stand-in for the Google Play Billing client: no Play Store billing service runs here, so this store charges nobody.
package com.android.billingclient.api;

public class ProductDetails {
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String price) { offer = new OneTimePurchaseOfferDetails(price); }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return offer; }

    public static class OneTimePurchaseOfferDetails {
        private final String price;

        OneTimePurchaseOfferDetails(String price) { this.price = price; }

        public String getFormattedPrice() { return price; }
    }
}
