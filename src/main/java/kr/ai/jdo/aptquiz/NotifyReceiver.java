package kr.ai.jdo.aptquiz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 예약 시각(20:00)에 알림을 띄운다. BOOT_COMPLETED에도 예약을 이어 붙인다.
 *
 * 규칙: 오늘 플레이 안 했으면 → 지금 띄우고 다음 20:00로 예약.
 *       이미 플레이했으면 → 오늘은 쉬고 다음 20:00로 예약.
 */
public class NotifyReceiver extends BroadcastReceiver {

    static final String ACTION_FIRE = "kr.ai.jdo.aptquiz.DAILY";

    @Override
    public void onReceive(Context ctx, Intent intent) {
        String a = intent == null ? null : intent.getAction();
        // After a reboot, alarms set with AlarmManager are gone, so boot only re-arms the
        // schedule.
        if (Intent.ACTION_BOOT_COMPLETED.equals(a)
                || "android.intent.action.QUICKBOOT_POWERON".equals(a)) {
            Notify.schedule(ctx); // 리부트 후 예약 복구, 즉시 알림은 없음
            return;
        }
        if (ACTION_FIRE.equals(a)) {
            long now = System.currentTimeMillis();
            // Rescheduling runs whether or not a notification was posted, so skipping a day does
            // not break the daily chain.
            if (Notify.shouldNotify(ctx, now)) Notify.post(ctx); // 오늘 플레이했으면 스킵
            Notify.schedule(ctx);                                // 다음 20:00 재예약
        }
    }
}
