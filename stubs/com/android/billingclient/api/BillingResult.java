// Stand-in for the Google Play Billing client: no Play Store billing service runs here, so this store charges nobody.
package com.android.billingclient.api;

public class BillingResult {
    private final int code;

    BillingResult(int code) { this.code = code; }

    public int getResponseCode() { return code; }
}
