/*
 * Tracks which app is in the foreground from window-state-change events, records usage sessions
 * and an activity log, and opens a block screen when an app is blocked. All tracking state sits in
 * static fields, so any code in the process sees the same sessions, limits and blocked sets.
 * checkTimeLimit adds up the closed sessions in sessionHistory and the running currentSession for
 * one package. It sends one-time warnings at 10, 5 and 1 minutes left and hard-blocks the app at
 * zero. onServiceConnected registers a screen-state receiver and posts limitChecker to a
 * main-thread handler, and onDestroy undoes both.
 */
package com.example.kidguard;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import rules.BlockState;

import app.channel.AlertUtilsKt;
import app.channel.AppUsageSession;
import guard.PackageFilter;
import app.channel.ScreenStateReceiver;

import compat.NotificationApi;

import tuple.StatusField;

import collection.EmptyList;
import collection.ListFactory;
import collection.MapFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import notifications.NotificationBuilder;

public final class KidGuardAccessibilityService extends AccessibilityService {
    /**
     * Holds placeholder text until the first accepted event, and is then compared with each new
     * foreground package to detect a switch.
     */
    public static String lastActivePackage = "Aucune app détectée";
    public static boolean monitoringEnabled = true;
    public static AppUsageSession currentSession;
    /**
     * Reassigned rather than mutated in place: checkTimeLimit stores the result of
     * ListFactory.plus here.
     */
    public static List blockedPackages = EmptyList.INSTANCE;
    /**
     * Each entry is a map of packageName and a timestamp string; onAccessibilityEvent keeps at
     * most 500 entries.
     */
    public static final ArrayList activityLog = new ArrayList();
    /**
     * Holds only closed sessions, each with endTime set; the running session stays in
     * currentSession.
     */
    public static final ArrayList sessionHistory = new ArrayList();
    /**
     * Maps a package name to its daily limit in whole minutes; a package with no entry is never
     * limited.
     */
    public static final LinkedHashMap appLimits = new LinkedHashMap();
    /**
     * Keys are a package name plus a suffix such as "_10", so each warning level fires at most
     * once per package; nothing here removes keys.
     */
    public static final LinkedHashSet notifiedKeys = new LinkedHashSet();
    public static boolean blockScreenShowing = false;
    public static final LinkedHashSet hardBlockedPackages = new LinkedHashSet();
    public final ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LimitChecker limitChecker = new LimitChecker(this, 10);

    /**
     * The flag lets repeated events open at most one block screen. This method sets it, and the
     * block screen clears it when it closes.
     */
    public final void showBlockScreen(String blockedPackage, String reason) {
        if (blockScreenShowing) {
            Log.d("KidGuard", "BLOCK SCREEN ALREADY OPEN");
            return;
        }
        blockScreenShowing = true;
        Log.d("KidGuard", "APP BLOQUÉE");
        Intent intent = new Intent(this, BlockedAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("blockedPackage", blockedPackage);
        intent.putExtra("blockReason", reason);
        startActivity(intent);
    }

    public static final void checkTimeLimit(KidGuardAccessibilityService service, String packageName) {
        // A missing entry means the app has no limit, so nothing is checked.
        Integer limit = (Integer) appLimits.get(packageName);
        if (limit == null) {
            return;
        }
        int limitMinutes = limit.intValue();
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList arrayList = sessionHistory;
        int size = arrayList.size();
        long usedMillis = 0;
        for (int i = 0; i < size; i++) {
            AppUsageSession session = (AppUsageSession) arrayList.get(i);
            if (session.packageName.equals(packageName)) {
                Long endTime = session.endTime;
                // Sessions without an endTime are skipped; only closed sessions are added from
                // history.
                if (endTime != null) {
                    usedMillis += endTime.longValue() - session.startTime;
                }
            }
        }
        // The running session counts too when it belongs to this app.
        AppUsageSession runningSession = currentSession;
        long totalMillis = (runningSession != null && runningSession.packageName.equals(packageName)) ? usedMillis + (currentTimeMillis - runningSession.startTime) : usedMillis;
        // Integer division truncates to whole minutes; for example, a 30-minute limit with 22 min
        // 50 s used gives 30 - 22 = 8, which falls in the 10-minute warning band.
        int remainingMinutes = limitMinutes - (int) (totalMillis / 1000 / 60);
        Log.d("KidGuard", "LIMIT CHECK : " + packageName + " = " + remainingMinutes + " min");
        // The bands (5,10], (1,5], (0,1] and <=0 do not overlap, so one call sends at most one
        // warning; for example, 3 minutes left sends only the "_5" notice.
        if (remainingMinutes <= 10 && 5 < remainingMinutes) {
            service.showNotification(packageName.concat("_10"), "⏳ Temps bientôt écoulé", "Plus que 10 min sur cette application");
        }
        if (remainingMinutes <= 5 && 1 < remainingMinutes) {
            service.showNotification(packageName.concat("_5"), "⚠️ Attention", "Plus que 5 min avant fermeture");
        }
        if (remainingMinutes <= 1 && 0 < remainingMinutes) {
            service.showNotification(packageName.concat("_1"), "⛔ Fermeture imminente", "Plus que 1 minute");
        }
        // Once time runs out, the package goes into both blocked collections, so later window
        // events for it open the block screen without another limit check.
        if (remainingMinutes <= 0) {
            Log.d("KidGuard", "HARD BLOCK : ".concat(packageName));
            hardBlockedPackages.add(packageName);
            blockedPackages = ListFactory.plus(blockedPackages, packageName);
            service.showBlockScreen(packageName, "app_blocked");
        }
    }

    public final void showNotification(String key, String title, String text) {
        LinkedHashSet linkedHashSet = notifiedKeys;
        // Repeated calls with the same key are ignored, which is what makes each limit warning
        // one-shot.
        if (linkedHashSet.contains(key)) {
            return;
        }
        linkedHashSet.add(key);
        Log.d("KidGuard", "NOTIFICATION : ".concat(title));
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // Notification channels exist only from Android O; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationApi.prepare();
            NotificationChannel alertChannel = AlertUtilsKt.createAlertChannel();
            AlertUtilsKt.setChannelDescription(alertChannel);
            notificationManager.createNotificationChannel(alertChannel);
        }
        NotificationBuilder notificationBuilder = new NotificationBuilder(this, "kidguard_alerts");
        Notification notification = notificationBuilder.notification;
        notification.icon = android.R.drawable.ic_dialog_alert;
        notificationBuilder.contentTitle = NotificationBuilder.sanitize(title);
        notificationBuilder.contentText = NotificationBuilder.sanitize(text);
        notificationBuilder.priority = Notification.PRIORITY_HIGH;
        notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        Notification build = notificationBuilder.build();
        // The id comes from the current time cut to an int, so a new alert usually does not
        // replace an earlier one.
        notificationManager.notify((int) System.currentTimeMillis(), build);
    }

    @Override // android.accessibilityservice.AccessibilityService
    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        CharSequence packageName;
        String foregroundPackage;
        // Only window-state changes count, and only while monitoring is on, the package name is
        // present and PackageFilter does not ignore it.
        if (accessibilityEvent == null || !monitoringEnabled || accessibilityEvent.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || (packageName = accessibilityEvent.getPackageName()) == null || (foregroundPackage = packageName.toString()) == null || PackageFilter.isIgnored(foregroundPackage)) {
            return;
        }
        // A global block reason applies to whatever app comes to the front and is checked before
        // any per-app block.
        String blockReason = BlockState.blockReason();
        if (blockReason != null) {
            showBlockScreen(foregroundPackage, blockReason);
            return;
        }
        // Blocked apps return here before session tracking, so no session is started for them.
        if (hardBlockedPackages.contains(foregroundPackage) || blockedPackages.contains(foregroundPackage)) {
            showBlockScreen(foregroundPackage, "app_blocked");
            return;
        }
        // Repeated events from the same app do not split its running session.
        if (lastActivePackage.equals(foregroundPackage)) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        AppUsageSession endedSession = currentSession;
        // The old session ends at the same instant the new one starts, so there is no gap between
        // them.
        if (endedSession != null) {
            endedSession.endTime = Long.valueOf(currentTimeMillis);
            sessionHistory.add(endedSession);
        }
        currentSession = new AppUsageSession(foregroundPackage, currentTimeMillis);
        lastActivePackage = foregroundPackage;
        ArrayList arrayList = activityLog;
        arrayList.add(MapFactory.mapOf(new StatusField[]{new StatusField("packageName", foregroundPackage), new StatusField("timestamp", String.valueOf(currentTimeMillis))}));
        // Drops the oldest entry so the log stays at 500 entries.
        if (arrayList.size() > 500) {
            arrayList.remove(0);
        }
        Log.d("KidGuard", "APP ACTIVE : ".concat(foregroundPackage));
        if (blockScreenShowing) {
            Log.d("KidGuard", "BLOCK SCREEN ALREADY OPEN");
        }
    }

    @Override // android.accessibilityservice.AccessibilityService
    public final void onDestroy() {
        // Undoes the registration made in onServiceConnected.
        unregisterReceiver(this.screenStateReceiver);
        // Stops any pending run of limitChecker so it does not fire after the service is gone.
        this.handler.removeCallbacks(this.limitChecker);
        super.onDestroy();
    }

    @Override // android.accessibilityservice.AccessibilityService
    public final void onInterrupt() {
    }

    @Override // android.accessibilityservice.AccessibilityService
    public final void onServiceConnected() {
        super.onServiceConnected();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        // Listens for screen on, screen off and unlock broadcasts through ScreenStateReceiver.
        registerReceiver(this.screenStateReceiver, intentFilter);
        this.handler.post(this.limitChecker);
        Log.d("KidGuard", "Accessibility CONNECTED");
    }
}
