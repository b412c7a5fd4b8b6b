package kr.ai.jdo.aptquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BillingBridgeTest extends PageTest {
    BillingBridge billing;

    void startBilling() {
        start();
        billing = bridge("Billing");
    }

    /** The state that the page was sent last, checked to match Billing.state(). */
    JSONObject pageState() throws Exception {
        assertEquals("(function(){ if (typeof onBillingState === 'function') onBillingState("
                + billing.state() + "); })()", sent());
        return new JSONObject(billing.state());
    }

    /** Marks the page's last call, so that a later push shows. */
    void mark() { act.web.evaluateJavascript("mark", null); }

    @Test
    public void listedProductMakesReadyWithItsPriceAsValidJson() throws Exception {
        String price = "₩1,200 \"VAT\" \\ incl.";
        BillingClient.products.put(BillingBridge.PRODUCT, price);
        startBilling();
        JSONObject s = pageState();
        assertTrue(s.getBoolean("ready"));
        assertEquals(price, s.getString("price"));
        assertFalse(s.getBoolean("owned"));
        assertFalse(s.getBoolean("pending"));
    }

    @Test
    public void nothingListedStaysNotReady() throws Exception {
        startBilling();
        assertFalse(pageState().getBoolean("ready"));
    }

    @Test
    public void failedSetupRetriesAfter2_4_8_16_32sThenStops() {
        BillingClient.setupResponse = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
        start();
        int tries = 1;
        for (long wait : new long[] {2000, 4000, 8000, 16000, 32000}) {
            assertEquals(tries, BillingClient.connections);
            idleFor(wait - 100);
            assertEquals(tries, BillingClient.connections);
            idleFor(100);
            assertEquals(++tries, BillingClient.connections);
        }
        idleFor(600_000);
        assertEquals(6, BillingClient.connections);
    }

    @Test
    public void buyLaunchesFlowAndTheUnpaidAnswerLeavesNotOwned() throws Exception {
        BillingClient.products.put(BillingBridge.PRODUCT, "₩1,200");
        startBilling();
        mark();
        billing.buy();
        idle();
        assertEquals(1, BillingClient.flows);
        assertFalse(pageState().getBoolean("owned"));
    }

    @Test
    public void purchaseUpdatesPendingThenPurchasedThenBuyLaunchesNothing() throws Exception {
        BillingClient.products.put(BillingBridge.PRODUCT, "₩1,200");
        startBilling();
        BillingClient.record(BillingBridge.PRODUCT, Purchase.PurchaseState.PENDING);
        idle();
        assertTrue(pageState().getBoolean("pending"));
        assertFalse(pageState().getBoolean("owned"));

        Purchase p = BillingClient.record(BillingBridge.PRODUCT, Purchase.PurchaseState.PURCHASED);
        idle();
        assertTrue(pageState().getBoolean("owned"));
        assertTrue(billing.savedNoAds());
        assertTrue(p.isAcknowledged());

        mark();
        billing.buy();
        idle();
        assertEquals(0, BillingClient.flows);
        assertTrue(pageState().getBoolean("owned"));
    }

    @Test
    public void restoreReadsTheFullPurchaseList() throws Exception {
        startBilling();
        Purchase p = BillingClient.record(BillingBridge.PRODUCT, Purchase.PurchaseState.PURCHASED);
        idle();
        BillingClient.purchases.clear();
        billing.restore();
        idle();
        assertFalse(pageState().getBoolean("owned"));
        BillingClient.purchases.add(p);
        billing.restore();
        idle();
        assertTrue(pageState().getBoolean("owned"));
    }

    @Test
    public void entitlementRules() {
        int[] none = {};
        int[] pending = {Entitlement.PENDING};
        // a failed query keeps ownership and shows no pending
        assertEquals("[true, false]", decide(true, false, true, pending));
        assertEquals("[false, false]", decide(false, false, true, pending));
        // a partial list keeps ownership; only a full list without a purchase drops it
        assertEquals("[true, true]", decide(true, true, false, pending));
        assertEquals("[false, true]", decide(true, true, true, pending));
        assertEquals("[false, false]", decide(true, true, true, none));
        // any PURCHASED wins
        assertEquals("[true, false]", decide(false, true, true,
                new int[] {Entitlement.PENDING, Entitlement.OTHER, Entitlement.PURCHASED}));
    }

    static String decide(boolean owned, boolean ok, boolean full, int[] states) {
        return java.util.Arrays.toString(Entitlement.decide(owned, ok, full, states));
    }

    @Test
    public void savedFlagMigratesTheOldKeyOnceAndANewFalseWins() {
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferences p = c.getSharedPreferences(BillingBridge.PREFS, Context.MODE_PRIVATE);
        p.edit().putBoolean(BillingBridge.K_OLD, true).commit();
        assertTrue(BillingBridge.adsRemoved(c));
        assertTrue(p.getBoolean(BillingBridge.K_NO_ADS, false));
        assertFalse(p.contains(BillingBridge.K_OLD));

        p.edit().putBoolean(BillingBridge.K_NO_ADS, false).putBoolean(BillingBridge.K_OLD, true).commit();
        assertFalse(BillingBridge.adsRemoved(c));
    }
}
