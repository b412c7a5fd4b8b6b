/*
 * Gives the page in the WebView control over interstitial ads: JavaScript calls prepare() and
 * interstitial(), and each call hops onto the main thread through the shared Handler before
 * touching any ad state. prepare() starts Mobile Ads initialization once on a background thread,
 * then loads a single interstitial; loadInter keeps at most one ad cached or loading and retries
 * failed loads with doubling delays. interstitial() shows the cached ad, or reports closure at
 * once when there is no ad or ads were removed. Every path ends by calling the page's
 * onAdClosed('inter') so the page can continue. BillingBridge.adsRemoved gates each step.
 */
package kr.ai.jdo.aptquiz;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

public class AdBridge {

    private static final String UNIT_INTER =
        BuildConfig.REAL_ADS
            ? "ca-app-pub-3940256099942544/1033173712"
            : "ca-app-pub-3940256099942544/1033173712";

    /**
     * Base delay for load retries, doubled per failed attempt: 5 s, 10 s, 20 s, 40 s.
     */
    private static final long RETRY_BASE_MS = 5000L;
    /**
     * After this many failed loads, no retry is scheduled. interTries resets only on a successful
     * load, so later loadInter calls still try once each but schedule nothing on failure.
     */
    private static final int MAX_TRIES = 4;

    private final Activity act;
    private final WebView web;
    private final Handler ui = new Handler(Looper.getMainLooper());

    /**
     * The one ready ad. It is cleared before showing, so the same ad can never be shown twice.
     */
    private InterstitialAd inter;
    private boolean interLoading = false;
    private int interTries = 0;
    /**
     * Uptime in milliseconds before which loadInter will not start a load (the retry cooldown).
     */
    private long interNextAt = 0L;
    private boolean initStarted = false;

    public AdBridge(Activity act, WebView web) { this.act = act; this.web = web; }

    @JavascriptInterface
    public void prepare() {
        // JavascriptInterface methods run off the UI thread, so the work is posted to the main
        // looper.
        ui.post(new Runnable() { @Override public void run() {
            if (BillingBridge.adsRemoved(act)) return;
            ensureInit();
        }});
    }

    private void ensureInit() {
        // Later calls skip initialization and only try a load. loadInter's guards make that a
        // no-op while an ad is cached or loading.
        if (initStarted) { loadInter(); return; }
        initStarted = true;
        // The SDK setup runs on its own thread. The completion callback posts loadInter back to
        // the main handler, so the ad fields are only changed there.
        new Thread(new Runnable() { @Override public void run() {
            // 에뮬레이터를 테스트 기기로 등록
            RequestConfiguration cfg = new RequestConfiguration.Builder()
                    .setTestDeviceIds(emulatorTestIds()).build();
            // The test-device configuration is set before initialize, so it applies to the first
            // ad request.
            MobileAds.setRequestConfiguration(cfg);
            MobileAds.initialize(act, new OnInitializationCompleteListener() {
                @Override public void onInitializationComplete(InitializationStatus status) {
                    ui.post(new Runnable() { @Override public void run() {
                        loadInter();
                    }});
                }
            });
        }}).start();
    }

    // 에뮬레이터라면 현재 기기의 테스트 기기 ID(android_id 기반 MD5)를 반환.
    private List<String> emulatorTestIds() {
        // String.valueOf turns a null Build field into "null", so the substring checks below
        // cannot throw. A device that matches none of them gets an empty list and no test
        // configuration.
        String fp = String.valueOf(Build.FINGERPRINT), hw = String.valueOf(Build.HARDWARE);
        boolean emu = fp.startsWith("generic") || fp.contains("emulator")
                || fp.contains("sdk_gphone") || hw.contains("ranchu") || hw.contains("goldfish");
        if (!emu) return Collections.emptyList();
        try {
            String id = Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null ANDROID_ID throws here, which the catch turns into an empty list.
            byte[] d = MessageDigest.getInstance("MD5").digest(id.getBytes("UTF-8"));
            StringBuilder h = new StringBuilder();
            // Each digest byte becomes two uppercase hex digits, so the 16-byte MD5 gives a
            // 32-character ID.
            for (byte b : d) h.append(String.format("%02X", b));
            return Collections.singletonList(h.toString());
        } catch (Exception e) { return Collections.emptyList(); }
    }

    /**
     * Shifts 1 left by tries: tries 0 gives 5000 ms, and tries 3 gives 5000 × 8 = 40000 ms.
     */
    private long backoff(int tries) { return RETRY_BASE_MS * (1L << tries); }

    private void loadInter() {
        // Once ads are removed, any cached ad is dropped and nothing more is loaded.
        if (BillingBridge.adsRemoved(act)) { inter = null; return; }
        if (inter != null || interLoading) return;
        if (SystemClock.uptimeMillis() < interNextAt) return;   // 쿨다운 중
        interLoading = true;
        InterstitialAd.load(act, UNIT_INTER, new AdRequest.Builder().build(),
            new InterstitialAdLoadCallback() {
                @Override public void onAdLoaded(InterstitialAd ad) {
                    // A success clears the retry count and cooldown, so the next failure starts
                    // again at 5 s.
                    inter = ad; interLoading = false; interTries = 0; interNextAt = 0L;
                }
                @Override public void onAdFailedToLoad(LoadAdError e) {
                    inter = null; interLoading = false;
                    if (interTries < MAX_TRIES) {
                        // Post-increment: the first failure waits backoff(0) = 5000 ms and leaves
                        // interTries at 1.
                        long wait = backoff(interTries++);
                        // The retry is posted 50 ms after the cooldown ends, so the uptime check
                        // in loadInter has passed by the time it runs.
                        interNextAt = SystemClock.uptimeMillis() + wait;
                        // 쿨다운보다 조금 뒤에 재시도 예약
                        ui.postDelayed(new Runnable() { @Override public void run() { loadInter(); } }, wait + 50L);
                    }
                }
            });
    }

    @JavascriptInterface
    public void interstitial() {
        ui.post(new Runnable() { @Override public void run() {
            if (BillingBridge.adsRemoved(act)) { toJs("onAdClosed", "inter"); return; }
            // With no ad ready, this starts initialization or a load for next time, and the page
            // is told the ad closed so it does not wait.
            if (inter == null) { ensureInit(); toJs("onAdClosed", "inter"); return; }
            final InterstitialAd ad = inter; inter = null;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                // Dismissal and a failure to show are handled the same way: preload the next ad,
                // then notify the page.
                @Override public void onAdDismissedFullScreenContent() { loadInter(); toJs("onAdClosed", "inter"); }
                @Override public void onAdFailedToShowFullScreenContent(AdError e) { loadInter(); toJs("onAdClosed", "inter"); }
            });
            ad.show(act);
        }});
    }

    /**
     * Builds a snippet that calls fn only if the page defines it as a function. Single quotes are
     * stripped from tag so it cannot end the string literal early. evaluateJavascript is posted to
     * the main thread.
     */
    private void toJs(final String fn, final String tag) {
        ui.post(new Runnable() { @Override public void run() {
            web.evaluateJavascript("(function(){ if (typeof " + fn + " === 'function') " + fn
                + "('" + tag.replace("'", "") + "'); })()", null);
        }});
    }

    /**
     * Drops every pending runnable on this handler, including scheduled load retries and queued
     * JavaScript calls.
     */
    public void onDestroy() { ui.removeCallbacksAndMessages(null); }
}
