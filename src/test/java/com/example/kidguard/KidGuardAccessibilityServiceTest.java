package com.example.kidguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import app.channel.AppUsageSession;

import collection.EmptyList;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.LockSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import rules.BlockState;

@RunWith(RobolectricTestRunner.class)
public class KidGuardAccessibilityServiceTest {
    private Application app;
    private ServiceController<KidGuardAccessibilityService> controller;
    private KidGuardAccessibilityService service;

    @Before
    public void bindService() {
        // The state is static and outlives a service instance, as in the app's process.
        KidGuardAccessibilityService.lastActivePackage = "Aucune app détectée";
        KidGuardAccessibilityService.monitoringEnabled = true;
        KidGuardAccessibilityService.currentSession = null;
        KidGuardAccessibilityService.blockedPackages = EmptyList.INSTANCE;
        KidGuardAccessibilityService.activityLog.clear();
        KidGuardAccessibilityService.sessionHistory.clear();
        KidGuardAccessibilityService.appLimits.clear();
        KidGuardAccessibilityService.notifiedKeys.clear();
        KidGuardAccessibilityService.blockScreenShowing = false;
        KidGuardAccessibilityService.hardBlockedPackages.clear();
        BlockState.reason = null;
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildService(KidGuardAccessibilityService.class).create();
        service = controller.get();
        service.onServiceConnected();
    }

    private void bringToFront(String packageName) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        service.onAccessibilityEvent(event);
    }

    /** Adds a closed session of the package, minutes long, ended just now. */
    private static void usedEarlier(String packageName, int minutes) {
        long now = System.currentTimeMillis();
        AppUsageSession session = new AppUsageSession(packageName, now - minutes * 60000L);
        session.endTime = now;
        KidGuardAccessibilityService.sessionHistory.add(session);
    }

    private static void runLimitCheck() {
        // Notification ids are the post time in ms: checks a real millisecond apart never share one.
        LockSupport.parkNanos(2_000_000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    @Test
    public void tracksForegroundApps() {
        bringToFront("com.example.reader");
        AppUsageSession reader = KidGuardAccessibilityService.currentSession;
        AccessibilityEvent focus = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        focus.setPackageName("com.example.game");
        service.onAccessibilityEvent(focus);
        bringToFront("com.android.systemui");
        bringToFront("com.example.kidguard");
        bringToFront("com.example.reader");
        assertEquals("com.example.reader", KidGuardAccessibilityService.lastActivePackage);
        assertEquals(1, KidGuardAccessibilityService.activityLog.size());

        bringToFront("com.example.game");
        assertEquals(reader.endTime.longValue(), KidGuardAccessibilityService.currentSession.startTime);
        assertEquals(List.of(reader), KidGuardAccessibilityService.sessionHistory);
        Map entry = (Map) KidGuardAccessibilityService.activityLog.get(1);
        assertEquals("com.example.game", entry.get("packageName"));
        assertEquals(String.valueOf(reader.endTime), entry.get("timestamp"));

        KidGuardAccessibilityService.monitoringEnabled = false;
        bringToFront("com.example.mail");
        assertEquals("com.example.game", KidGuardAccessibilityService.lastActivePackage);
        KidGuardAccessibilityService.monitoringEnabled = true;

        for (int i = 0; i < 500; i++) {
            bringToFront("com.example.app" + i);
        }
        assertEquals(500, KidGuardAccessibilityService.activityLog.size());
        assertEquals("com.example.app0", ((Map) KidGuardAccessibilityService.activityLog.get(0)).get("packageName"));
    }

    @Test
    public void warnsOnceEachThenBlocksAtTheLimit() {
        KidGuardAccessibilityService.appLimits.put("com.example.game", 11);
        bringToFront("com.example.game");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        int[] usedMinutes = {1, 5, 4};
        for (int minutes : usedMinutes) {
            usedEarlier("com.example.game", minutes);
            runLimitCheck();
            runLimitCheck();
        }
        Set<String> texts = new HashSet<>();
        for (Notification posted : shadowOf(notifications).getAllNotifications()) {
            assertEquals("kidguard_alerts", posted.getChannelId());
            assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            texts.add(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        assertEquals(Set.of("Plus que 10 min sur cette application", "Plus que 5 min avant fermeture", "Plus que 1 minute"), texts);
        assertEquals(3, shadowOf(notifications).size());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("kidguard_alerts").getImportance());
        assertNull(shadowOf(app).getNextStartedActivity());

        usedEarlier("com.example.game", 1);
        runLimitCheck();
        assertTrue(KidGuardAccessibilityService.hardBlockedPackages.contains("com.example.game"));
        assertEquals(List.of("com.example.game"), KidGuardAccessibilityService.blockedPackages);
        Intent blockScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(BlockedAppActivity.class.getName(), blockScreen.getComponent().getClassName());
        assertEquals("app_blocked", blockScreen.getStringExtra("blockReason"));

        controller.destroy();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void blockScreenOpensOnceAtATimeAndLetsTheChildLeave() {
        BlockState.reason = "bedtime";
        bringToFront("com.example.reader");
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.reader", first.getStringExtra("blockedPackage"));
        assertEquals("bedtime", first.getStringExtra("blockReason"));
        assertNull(KidGuardAccessibilityService.currentSession);
        bringToFront("com.example.game");
        assertNull(shadowOf(app).getNextStartedActivity());

        ActivityController<BlockedAppActivity> screen = Robolectric.buildActivity(BlockedAppActivity.class, first).setup();
        BlockedAppActivity activity = screen.get();
        assertEquals("Application : com.example.reader", ((TextView) activity.findViewById(R.id.blocked_package)).getText().toString());
        assertEquals("Raison : bedtime", ((TextView) activity.findViewById(R.id.block_reason)).getText().toString());
        activity.findViewById(R.id.go_home).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        screen.pause().stop();
        assertTrue(activity.isFinishing());
        assertFalse(KidGuardAccessibilityService.blockScreenShowing);

        BlockState.reason = null;
        KidGuardAccessibilityService.blockedPackages = List.of("com.example.game");
        bringToFront("com.example.game");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.example.game", next.getStringExtra("blockedPackage"));
        assertEquals("app_blocked", next.getStringExtra("blockReason"));
    }

    @Test
    public void screenOffTimeDoesNotCount() {
        bringToFront("com.example.game");
        AppUsageSession beforeOff = KidGuardAccessibilityService.currentSession;
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(KidGuardAccessibilityService.currentSession);
        assertEquals(List.of(beforeOff), KidGuardAccessibilityService.sessionHistory);
        assertNotNull(beforeOff.endTime);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(KidGuardAccessibilityService.currentSession);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        AppUsageSession afterUnlock = KidGuardAccessibilityService.currentSession;
        assertEquals("com.example.game", afterUnlock.packageName);
        assertTrue(afterUnlock.startTime >= beforeOff.endTime);
        assertNull(afterUnlock.endTime);
    }
}
