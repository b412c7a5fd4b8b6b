/*
 * Bridges one non-consumable in-app product to the WebView page with the Play Billing Library. The
 * constructor builds the client and connects. A successful setup queries the product details (for
 * price and readiness) and the owned purchases. Purchase results go through apply, which asks
 * Entitlement.decide for the owned and pending flags, saves ownership in SharedPreferences,
 * acknowledges unacknowledged purchases and pushes a JSON state to the page's onBillingState. The
 * page calls buy, restore, state and savedNoAds, and AdBridge reads the static adsRemoved to
 * suppress ads. Failed connections reconnect with doubling delays up to a cap.
 */
package kr.ai.jdo.aptquiz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingBridge implements PurchasesUpdatedListener {

    // 구매 제품 ID(비소모성).
    static final String PRODUCT  = "remove_ads";
    /**
     * SharedPreferences file holding the ownership flag. K_NO_ADS is the current key, and K_OLD is
     * moved into it by adsRemoved or setOwned.
     */
    static final String PREFS    = "billing";
    static final String K_NO_ADS = "no_ads";          // 소유 여부 저장 키
    static final String K_OLD        = "remove_ads_owned"; // 구 boolean 키 (마이그레이션 대상)

    // setup 실패 시 재연결 횟수 상한
    private static final int MAX_RETRIES = 5;

    private final Activity act;
    private final WebView web;
    private final Handler ui = new Handler(Looper.getMainLooper());
    private BillingClient client;
    private ProductDetails details;
    /**
     * These fields are volatile because state() reads them through json() on the JavaScript bridge
     * thread, not the main thread.
     */
    private volatile boolean ready = false;
    private volatile String price = "";
    private volatile boolean pending = false;   // 보류(구매) 진행 플래그
    /**
     * Consecutive failed connections. It is reset only by a successful setup.
     */
    private int retries = 0;

    public BillingBridge(Activity act, WebView web) {
        this.act = act; this.web = web;
        // If building the client or starting the connection throws, client stays null. connect,
        // refresh, acknowledge and buy then check for null and only push state.
        try {
            client = BillingClient.newBuilder(act)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
            connect();
        } catch (Throwable t) { client = null; }
    }

    /** 마지막 저장값으로 즉시 판단; 구 키만 있으면 새 키로 1회 마이그레이션. */
    public static boolean adsRemoved(Context c) {
        // Ownership comes only from saved preferences, so this answers at once without the billing
        // client.
        SharedPreferences p = c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean hasNew = p.contains(K_NO_ADS);
        // Entitlement.savedOwned receives whether the new key exists, its value (default false)
        // and the old key's value (default false).
        boolean owned = Entitlement.savedOwned(hasNew, p.getBoolean(K_NO_ADS, false),
                                               p.getBoolean(K_OLD, false));
        // When only the old key exists, the combined result is written under the new key and the
        // old key is removed. Later calls then see hasNew as true and skip this step.
        if (!hasNew && p.contains(K_OLD)) p.edit().putBoolean(K_NO_ADS, owned).remove(K_OLD).apply();
        return owned;
    }
    /** 변화가 있을 때만 기록. */
    private void setOwned(boolean owned) {
        SharedPreferences p = act.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The write is skipped only when the new key already holds this value and the old key is
        // gone. Otherwise the value is written and the old key removed in one edit.
        if (p.contains(K_NO_ADS) && p.getBoolean(K_NO_ADS, false) == owned && !p.contains(K_OLD)) return;
        p.edit().putBoolean(K_NO_ADS, owned).remove(K_OLD).apply();
    }

    private void connect() {
        if (client == null) return;
        client.startConnection(new BillingClientStateListener() {
            @Override public void onBillingSetupFinished(BillingResult r) {
                // On OK, the retry count is cleared and both the price and the purchases are
                // fetched. On any other code the page is told billing is not ready and a reconnect
                // is scheduled.
                if (r.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    retries = 0; queryProduct(); refresh();
                } else { ready = false; push(); retryLater(); }
            }
            @Override public void onBillingServiceDisconnected() {
                ready = false; push(); retryLater();   // 지연 후 재연결
            }
        });
    }

    private void retryLater() {
        // Since retries resets only on a successful setup, five failures in a row mean no further
        // reconnect is scheduled.
        if (retries >= MAX_RETRIES) return;            // 상한 도달 시 재시도 중단
        // Post-increment gives waits of 2000 << 0 through 2000 << 4, that is 2 s up to 32 s.
        long wait = 2000L * (1L << (retries++));       // 2s,4s,8s,16s,32s
        ui.postDelayed(new Runnable() { @Override public void run() { connect(); } }, wait);
    }

    private void queryProduct() {
        QueryProductDetailsParams qp = QueryProductDetailsParams.newBuilder()
            .setProductList(Collections.singletonList(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(PRODUCT).setProductType(BillingClient.ProductType.INAPP)
                    .build()))
            .build();
        client.queryProductDetailsAsync(qp, (r, result) -> {
            List<ProductDetails> list = (result == null) ? null : result.getProductDetailsList();
            // Only the first product is used, and only when the response is OK and the list is
            // non-empty. Otherwise details is null.
            final ProductDetails d = (r.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && list != null && !list.isEmpty()) ? list.get(0) : null;
            String p = "";
            if (d != null && d.getOneTimePurchaseOfferDetails() != null)
                p = d.getOneTimePurchaseOfferDetails().getFormattedPrice();
            // A null formatted price becomes "", so json() and the ready check never see null.
            final String s = (p == null) ? "" : p;
            ui.post(new Runnable() { @Override public void run() {
                // ready needs both details and a non-empty price, so the page is not offered a
                // purchase with nothing to display. The values are set on the main thread, where
                // buy reads details.
                details = d; price = s; ready = (d != null && !s.isEmpty()); push();
            }});
        });
    }

    /** 구매 내역을 조회해 소유 상태를 갱신. */
    public void refresh() {
        // Without a connected client, the page just gets the current state built from saved
        // preferences.
        if (client == null || !client.isReady()) { push(); return; }
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
            (r, list) -> {
                final boolean ok = r.getResponseCode() == BillingClient.BillingResponseCode.OK;
                final List<Purchase> l = list;
                // fullList = true marks this as the complete purchase query. onPurchasesUpdated
                // passes false for its partial update.
                ui.post(new Runnable() { @Override public void run() { apply(ok, true, l); } });
            });
    }

    @Override public void onPurchasesUpdated(BillingResult r, List<Purchase> purchases) {
        final int code = r.getResponseCode();
        final List<Purchase> l = purchases;
        ui.post(new Runnable() { @Override public void run() {
            // ITEM_ALREADY_OWNED triggers a full query so the saved flag can be brought up to
            // date. Any other code, such as a cancel, only re-pushes state.
            if (code == BillingClient.BillingResponseCode.OK) apply(true, false, l);
            else if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) refresh();
            else push();
        }});
    }

    private void apply(boolean ok, boolean fullList, List<Purchase> purchases) {
        // Keeps only purchases whose product list contains PRODUCT. A failed query or null list
        // leaves this empty.
        List<Purchase> mine = new ArrayList<>();
        if (ok && purchases != null) {
            for (Purchase p : purchases)
                if (p.getProducts() != null && p.getProducts().contains(PRODUCT)) mine.add(p);
        }
        int[] states = new int[mine.size()];
        for (int i = 0; i < mine.size(); i++) {
            int st = mine.get(i).getPurchaseState();
            // States are encoded as 1 for PURCHASED, 2 for PENDING and 0 otherwise. For example,
            // one pending purchase gives {2}.
            states[i] = (st == Purchase.PurchaseState.PURCHASED) ? 1
                      : (st == Purchase.PurchaseState.PENDING)   ? 2 : 0;
        }
        // The current saved ownership goes in together with the query result. d[0] is saved as
        // ownership and d[1] becomes the pending flag.
        boolean[] d = Entitlement.decide(adsRemoved(act), ok, fullList, states);
        setOwned(d[0]);                                    // 결정된 소유 상태 저장
        pending = d[1];
        // Only purchases already in the PURCHASED state are acknowledged. A pending one waits
        // until a later update reports it as purchased.
        for (Purchase p : mine)
            if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !p.isAcknowledged())
                acknowledge(p);
        push();
    }

    private void acknowledge(Purchase p) {
        if (client == null || !client.isReady()) return;
        client.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(p.getPurchaseToken()).build(),
            r -> { });
    }

    /**
     * Returns the JSON state synchronously to the calling page script.
     */
    @JavascriptInterface public String state() { return json(); }

    /** 저장된 광고 제거 소유 여부 (동기 호출용). */
    @JavascriptInterface public boolean savedNoAds() { return adsRemoved(act); }

    @JavascriptInterface
    public void buy() {
        ui.post(new Runnable() { @Override public void run() {
            // The purchase is refused while disconnected, before product details arrive or when
            // already owned. The push lets the page refresh its UI. A started flow reports back
            // through onPurchasesUpdated.
            if (client == null || !client.isReady() || details == null || adsRemoved(act)) { push(); return; }
            BillingFlowParams.ProductDetailsParams pp = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details).build();
            client.launchBillingFlow(act, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(pp)).build());
        }});
    }

    @JavascriptInterface
    public void restore() {
        ui.post(new Runnable() { @Override public void run() { refresh(); }});
    }

    private String json() {
        // Backslashes are escaped before quotes, so the backslashes added for quotes are not
        // doubled. For example, a"b becomes a\"b.
        String p = (price == null) ? "" : price.replace("\\", "\\\\").replace("\"", "\\\"");
        return "{\"ready\":" + ready
             + ",\"price\":\"" + p + "\""
             + ",\"owned\":" + adsRemoved(act)
             + ",\"pending\":" + pending + "}";
    }

    private void push() {
        // The JSON is built now, so the page receives the state as it was when push was called.
        final String js = "(function(){ if (typeof onBillingState === 'function') onBillingState(" + json() + "); })()";
        ui.post(new Runnable() { @Override public void run() {
            try { web.evaluateJavascript(js, null); } catch (Throwable t) {}
        }});
    }

    public void destroy() {
        // Cancels pending reconnects and queued pushes before closing the billing connection.
        ui.removeCallbacksAndMessages(null);
        if (client != null) { try { client.endConnection(); } catch (Throwable t) {} }
    }
}
