package kr.ai.jdo.aptquiz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.review.ReviewManagerFactory;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** Starts MainActivity as the host does; a test takes the page's part through the bridges it registered. */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTest {
    MainActivity act;
    ShadowWebView web;

    @Before
    public void emptyStandIns() {
        BillingClient.reset();
        InterstitialAd.failLoads = false;
        InterstitialAd.loads = InterstitialAd.shows = 0;
        ReviewManagerFactory.launched = 0;
    }

    void start() {
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = shadowOf(act.web);
        idle();
    }

    @SuppressWarnings("unchecked")
    <T> T bridge(String name) { return (T) web.getJavascriptInterface(name); }

    /** What the page was sent last. */
    String sent() { return web.getLastEvaluatedJavascript(); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static void idleFor(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }
}
