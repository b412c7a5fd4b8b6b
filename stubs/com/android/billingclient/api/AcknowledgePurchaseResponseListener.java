// Stand-in for the Google Play Billing client: no Play Store billing service runs here, so this store charges nobody.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult r);
}
