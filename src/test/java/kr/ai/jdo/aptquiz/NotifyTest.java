package kr.ai.jdo.aptquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.List;

public class NotifyTest extends PageTest {
    static final long DAY = 24 * 3600_000L;
    final Application app = RuntimeEnvironment.getApplication();
    final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    final ShadowNotificationManager posted = shadowOf(app.getSystemService(NotificationManager.class));

    /** Exactly one alarm is set, at the next 20:00. */
    void assertOneAlarmAtNext2000() {
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
        assertEquals(1, set.size());
        long at = set.get(0).triggerAtTime, now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(at);
        assertEquals(20, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, c.get(Calendar.MINUTE) + c.get(Calendar.SECOND) + c.get(Calendar.MILLISECOND));
        assertTrue(at > now && at <= now + DAY);
    }

    /** Fires the alarm as the system would. */
    void fireAlarm() {
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        idle();
    }

    void lastPlayedDaysAgo(int days) {
        Notify.prefs(app).edit().putLong(Notify.K_LAST_PLAYED, System.currentTimeMillis() - days * DAY).commit();
    }

    @Test
    public void startSetsOneAlarmAtNext2000() {
        start();
        assertOneAlarmAtNext2000();
    }

    @Test
    public void alarmOnADayNotPlayedPostsTheLineAndSetsTheAlarmAgain() {
        start();
        ((NotifyBridge) bridge("Notify")).setNext(12, "강남 아파트");
        lastPlayedDaysAgo(1);
        fireAlarm();
        assertEquals(1, posted.getAllNotifications().size());
        Notification n = posted.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notify.line(app), n.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertOneAlarmAtNext2000();
    }

    @Test
    public void alarmOnADayPlayedPostsNothingAndSetsTheAlarmAgain() {
        start();
        fireAlarm();
        assertEquals(0, posted.size());
        assertOneAlarmAtNext2000();
    }

    @Test
    public void bootSetsTheAlarmAndPostsNothing() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertOneAlarmAtNext2000();
        assertEquals(0, posted.size());
    }

    @Test
    public void turnedOffCancelsTheAlarmAndPostsNothing() {
        start();
        NotifyBridge notify = bridge("Notify");
        notify.setOn(false);
        assertFalse(notify.isOn());
        assertEquals(0, alarms.getScheduledAlarms().size());
        lastPlayedDaysAgo(1);
        app.sendBroadcast(new Intent(NotifyReceiver.ACTION_FIRE).setClass(app, NotifyReceiver.class));
        idle();
        assertEquals(0, posted.size());
    }

    @Test
    public void previewLine() {
        start();
        NotifyBridge notify = bridge("Notify");
        notify.setNext(12, "강남 아파트");
        assertEquals("12번째 판 · 강남 아파트", Notify.line(app));
        notify.setNext(0, "강남 아파트");
        assertEquals("강남 아파트", Notify.line(app));
        notify.setNext(12, "");
        assertEquals("오늘의 문제가 나왔습니다", Notify.line(app));
    }

    @Test
    public void nextAtAndSameDayRules() {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.DECEMBER, 31, 20, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        long at2000 = c.getTimeInMillis();
        assertEquals(at2000 + DAY, Notify.nextAt(at2000));
        assertEquals(at2000, Notify.nextAt(at2000 - 1));
        assertFalse(Notify.sameDay(0, at2000));
    }
}
