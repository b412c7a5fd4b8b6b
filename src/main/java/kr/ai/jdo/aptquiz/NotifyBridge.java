package kr.ai.jdo.aptquiz;

import android.content.Context;
import android.webkit.JavascriptInterface;

/** 하루 한 번 알림 브리지. 웹에서 알림을 켜고 끄고, 다음 판의 번호와 제목(미리보기)을 정한다. */
public class NotifyBridge {
    private final Context ctx;

    public NotifyBridge(Context ctx) { this.ctx = ctx.getApplicationContext(); }

    @JavascriptInterface public boolean isOn() { return Notify.enabled(ctx); }

    /** 켜면 다음 20:00로 예약, 끄면 예약 취소. */
    @JavascriptInterface
    public void setOn(boolean on) {
        Notify.prefs(ctx).edit().putBoolean(Notify.K_ON, on).apply();
        Notify.schedule(ctx);
    }

    @JavascriptInterface
    public void setNext(int no, String title) {
        Notify.prefs(ctx).edit().putInt(Notify.K_NEXT_NO, no).putString(Notify.K_NEXT_TITLE, title).apply();
    }
}
