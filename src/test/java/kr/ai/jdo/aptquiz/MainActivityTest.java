package kr.ai.jdo.aptquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainActivityTest extends PageTest {
    @Test
    public void startLoadsPageAndRegistersBridges() {
        start();
        assertEquals("file:///android_asset/index.html", web.getLastLoadedUrl());
        assertTrue(bridge("Ads") instanceof AdBridge);
        assertTrue(bridge("Billing") instanceof BillingBridge);
        assertTrue(bridge("Review") instanceof ReviewBridge);
        assertTrue(bridge("Notify") instanceof NotifyBridge);
    }
}
