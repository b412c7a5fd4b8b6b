package kr.ai.jdo.aptquiz;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Play In-App Review 브리지. 웹에서 request()를 호출하면 구글 인앱 리뷰(별점) 다이얼로그를 띄운다.
 *
 * 실제 게시 여부는 앱이 알 수 없으므로 결과는 따로 알리지 않는다.
 */
public class ReviewBridge {
    private final Activity act;
    private final Handler ui = new Handler(Looper.getMainLooper());
    private ReviewManager manager;
    private boolean busy = false;

    public ReviewBridge(Activity act) {
        this.act = act;
        try {
            this.manager = ReviewManagerFactory.create(act);
        } catch (Throwable t) {
            this.manager = null; // 생성 실패 — 호출은 조용히 무시
        }
    }

    @JavascriptInterface
    public void request() {
        // JavaScript interface methods run on a WebView background thread; the work is posted to
        // the main thread, where busy is read and written.
        ui.post(new Runnable() {
            @Override public void run() {
                // busy lets only one review flow run at a time; repeat requests are dropped until
                // it is cleared.
                if (manager == null || busy || act.isFinishing()) return;
                busy = true;
                try {
                    manager.requestReviewFlow().addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            // Every exit path clears busy, including failures, so a later request
                            // can try again.
                            busy = false; // 플로우 요청 실패 — 조용히
                            return;
                        }
                        ReviewInfo info = task.getResult();
                        try {
                            // busy is cleared when the flow completes; whether a review was
                            // actually posted is not reported.
                            manager.launchReviewFlow(act, info).addOnCompleteListener(t -> busy = false);
                        } catch (Throwable e) {
                            busy = false;
                        }
                    });
                } catch (Throwable e) {
                    busy = false; // SDK 호출 실패 — 조용히 무시
                }
            }
        });
    }
}
