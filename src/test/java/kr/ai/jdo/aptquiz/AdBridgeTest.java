package kr.ai.jdo.aptquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;

public class AdBridgeTest extends PageTest {
    static final String CLOSED = "onAdClosed('inter')";

    /** prepare() initializes the SDK on its own thread; waits until that many loads were asked for. */
    static void awaitLoads(int n) throws InterruptedException {
        for (int i = 0; i < 200 && InterstitialAd.loads < n; i++) { Thread.sleep(10); idle(); }
        assertEquals(n, InterstitialAd.loads);
    }

    @Test
    public void interstitialShowsPreparedAdThenPageGetsClosed() throws Exception {
        start();
        AdBridge ads = bridge("Ads");
        ads.prepare();
        awaitLoads(1);
        ads.interstitial();
        idle();
        assertEquals(1, InterstitialAd.shows);
        assertTrue(sent().contains(CLOSED));
        assertEquals(2, InterstitialAd.loads);      // the next one is preloaded
    }

    @Test
    public void pageGetsClosedAtOnceWhenNoAdIsReady() throws Exception {
        start();
        ((AdBridge) bridge("Ads")).interstitial();
        idle();
        assertEquals(0, InterstitialAd.shows);
        assertTrue(sent().contains(CLOSED));
        awaitLoads(1);                              // and starts loading one
    }

    @Test
    public void adsRemovedLoadsAndShowsNothing() throws Exception {
        BillingClient.record(BillingBridge.PRODUCT, Purchase.PurchaseState.PURCHASED);
        start();
        assertTrue(BillingBridge.adsRemoved(act));
        AdBridge ads = bridge("Ads");
        ads.prepare();
        ads.interstitial();
        idle();
        Thread.sleep(100);
        idle();
        assertEquals(0, InterstitialAd.loads);
        assertEquals(0, InterstitialAd.shows);
        assertTrue(sent().contains(CLOSED));
    }

    @Test
    public void failedLoadRetriesAfter5_10_20_40sThenStops() throws Exception {
        InterstitialAd.failLoads = true;
        start();
        ((AdBridge) bridge("Ads")).prepare();
        awaitLoads(1);
        int loads = 1;
        for (long wait : new long[] {5000, 10000, 20000, 40000}) {
            idleFor(wait);
            assertEquals(loads, InterstitialAd.loads);
            idleFor(50);
            assertEquals(++loads, InterstitialAd.loads);
        }
        idleFor(600_000);
        assertEquals(5, InterstitialAd.loads);
    }
}
