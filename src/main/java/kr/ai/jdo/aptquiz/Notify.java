/*
 * Schedules, gates and shows a once-daily 20:00 notification. schedule arms one RTC_WAKEUP alarm
 * for the next 20:00 through a broadcast PendingIntent aimed at NotifyReceiver. When that alarm
 * fires, the receiver calls shouldNotify, then post if it returns true, and always calls schedule
 * again, so each firing re-arms the next day. All state lives in one private preferences file: the
 * on flag, the last-played time written by markPlayed, an open counter, and the preview number and
 * title that line reads.
 */
package kr.ai.jdo.aptquiz;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Calendar;

/**
 * 하루 한 번 20:00 "오늘의 문제" 알림.
 *
 * 오늘 이미 플레이한 날이면 알림을 쏘지 않는다.
 */
public final class Notify {

    /** SharedPreferences 파일명. */
    static final String PREFS = "aptquiz.notify";

    /** 알림 ID — 유일한 알림이라 고정값 하나. */
    private static final int ID = 1;

    /**
     * A missing value counts as on, because enabled reads it with a default of true.
     */
    static final String K_ON = "on";
    static final String K_LAST_PLAYED = "lastPlayed"; // 마지막 플레이 시각(ms)
    static final String K_OPENS = "opens";
    static final String K_NEXT_NO = "nextNo"; // 오늘의 문제 번호
    static final String K_NEXT_TITLE = "nextTitle"; // 오늘의 문제 제목(미리보기)

    /** 알림 시각 — 20:00. */
    static final int HOUR = 20;

    private static final String CHANNEL = "daily";
    /**
     * schedule and cancel both rebuild the PendingIntent with this request code, component and
     * action, so cancel matches the alarm that was armed, and FLAG_UPDATE_CURRENT reuses the same
     * PendingIntent instead of making a second one.
     */
    static final int REQ = 4211;

    private Notify() {
    }

    static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static boolean enabled(Context c) {
        return prefs(c).getBoolean(K_ON, true); // 기본 ON
    }

    // ── 예약 ──────────────────────────────────────────────────────────────────

    /** 20:00 알림 예약. off면 예약하지 않고, 이미 잡은 것은 취소. */
    static void schedule(Context c) {
        AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        // Built before the enabled check because the off path needs this same PendingIntent to
        // cancel the existing alarm.
        PendingIntent pi = pending(c);
        if (!enabled(c)) {
            am.cancel(pi);
            return;
        }
        // set replaces any alarm already using this PendingIntent, so only one stays pending. On
        // newer API levels set is inexact, so delivery can come somewhat after 20:00.
        am.set(AlarmManager.RTC_WAKEUP, nextAt(System.currentTimeMillis()), pi);
    }

    static void cancel(Context c) {
        AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        if (am != null) am.cancel(pending(c));
    }

    private static PendingIntent pending(Context c) {
        Intent i = new Intent(c, NotifyReceiver.class).setAction(NotifyReceiver.ACTION_FIRE);
        return PendingIntent.getBroadcast(c, REQ,
                i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // ── 다음 발동 시각 (20:00) / 같은 날 판정 ───────────────────────────────────

    /** now 이후 첫 20:00. 당일 20:00이 지났으면 다음 날. */
    static long nextAt(long now) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.HOUR_OF_DAY, HOUR);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Uses the default time zone. At now = 19:59 today's 20:00 is returned; at exactly
        // 20:00:00.000 the computed time equals now, so <= moves it to tomorrow and a firing alarm
        // never re-arms itself for the same instant.
        if (cal.getTimeInMillis() <= now) cal.add(Calendar.DAY_OF_YEAR, 1);
        return cal.getTimeInMillis();
    }

    /** 두 시각이 같은 달력 날짜면 true. */
    static boolean sameDay(long a, long b) {
        // The default 0 for never played is not the same day as anything, so a user who has never
        // played is notified.
        if (a <= 0 || b <= 0) return false;
        Calendar x = Calendar.getInstance();
        Calendar y = Calendar.getInstance();
        x.setTimeInMillis(a);
        y.setTimeInMillis(b);
        // Both fields are needed: 31 December and 1 January of the next year have different
        // DAY_OF_YEAR and YEAR, while equal DAY_OF_YEAR in different years differ only in YEAR.
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR)
                && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }

    /** 알림을 띄워야 하나 — on이고, 오늘 이미 플레이한 게 아니어야 한다. */
    static boolean shouldNotify(Context c, long now) {
        if (!enabled(c)) return false;
        return !sameDay(prefs(c).getLong(K_LAST_PLAYED, 0L), now);
    }

    /** 오늘 플레이 표식 + opens++. */
    static void markPlayed(Context c) {
        SharedPreferences p = prefs(c);
        // With opens at 999 this writes 1000; from 1000 on the same value is written back.
        int opens = p.getInt(K_OPENS, 0);
        // opens는 1000에서 멈춘다.
        p.edit().putLong(K_LAST_PLAYED, System.currentTimeMillis())
                .putInt(K_OPENS, opens < 1000 ? opens + 1 : opens).apply();
    }

    // ── 알림 문구 ─────────────────────────────────────────────────────────────

    /** 오늘의 문제를 짧게 예고하는 한 줄(미리보기). */
    static String line(Context c) {
        SharedPreferences p = prefs(c);
        String t = p.getString(K_NEXT_TITLE, "");
        int no = p.getInt(K_NEXT_NO, 0);
        if (t == null || t.isEmpty()) return "오늘의 문제가 나왔습니다";
        // With no = 3 and title t the text is "3번째 판 · " followed by t; with no = 0 or less only
        // the title is shown.
        return no > 0 ? no + "번째 판 · " + t : t;
    }

    // ── 표시 ──────────────────────────────────────────────────────────────────

    static void ensureChannel(Context c) {
        // Channels exist only from API 26; older versions use the channel-less builder below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager mgr = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mgr == null) return;
        NotificationChannel ch = new NotificationChannel(CHANNEL,
                "하루 한 번 알림", NotificationManager.IMPORTANCE_LOW); // 조용히
        ch.setDescription("이어서 풀 판을 하루에 한 번 알려줍니다");
        ch.setShowBadge(false);
        mgr.createNotificationChannel(ch);
    }

    /** 알림 한 장 띄우기. 탭하면 MainActivity. */
    static void post(Context c) {
        NotificationManager mgr = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mgr == null) return;
        ensureChannel(c);
        // CLEAR_TOP brings an existing MainActivity to the top instead of stacking another one
        // over it.
        PendingIntent open = PendingIntent.getActivity(c, 0,
                new Intent(c, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(c, CHANNEL)
                : new Notification.Builder(c);
        b.setSmallIcon(R.drawable.ic_stat_notify)
                .setColor(0xFF466E96)
                .setContentTitle(c.getString(R.string.app_name))
                .setContentText(line(c))
                .setAutoCancel(true)
                .setContentIntent(open);
        try {
            mgr.notify(ID, b.build());
        } catch (SecurityException ignored) {
            // 알림 권한이 없으면 조용히 넘어간다.
        }
    }
}
