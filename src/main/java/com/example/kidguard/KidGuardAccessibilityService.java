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

import androidx.lifecycle.y_2;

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
import java.util.Map;

import notifications.NotificationBuilder;

/**
 * All state here is static, so it is shared with other classes and outlives any one service
 * instance within the process.
 */
public final class KidGuardAccessibilityService extends AccessibilityService {
    public static String lastActivePackage = "Aucune app détectée";
    public static boolean monitoringEnabled = true;
    public static AppUsageSession currentSession;
    /**
     * This list is never mutated in place; blocking replaces it with a new list from
     * ListFactory.plus.
     */
    public static List blockedPackages = EmptyList.INSTANCE;
    public static final ArrayList activityLog = new ArrayList();
    public static final ArrayList sessionHistory = new ArrayList();
    public static final LinkedHashMap appLimits = new LinkedHashMap();
    public static final LinkedHashSet notifiedKeys = new LinkedHashSet();
    public static boolean blockScreenShowing = false;
    public static final LinkedHashSet hardBlockedPackages = new LinkedHashSet();
    public final ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final y_2 limitChecker = new y_2(this, 10);

    /**
     * The flag lets repeated events open at most one block screen. This method sets it, and the
     * block screen clears it when it closes.
     */
    public final void showBlockScreen(String str, String str2) {
        if (blockScreenShowing) {
            Log.d("KidGuard", "BLOCK SCREEN ALREADY OPEN");
            return;
        }
        blockScreenShowing = true;
        Log.d("KidGuard", "APP BLOQUÉE");
        Intent intent = new Intent(this, BlockedAppActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        // FLAG_ACTIVITY_SINGLE_TOP reuses a block screen that is already on top.
        intent.addFlags(268435456);
        intent.addFlags(536870912);
        intent.putExtra("blockedPackage", str);
        intent.putExtra("blockReason", str2);
        startActivity(intent);
    }

    /**
     * Used minutes are the closed sessions of this package plus the running one, truncated to
     * whole minutes. Example: limit 30, closed 20m30s, running 4m gives 24 used and 6 remaining,
     * which falls in the 10-minute warning band.
     */
    public static final void checkTimeLimit(KidGuardAccessibilityService kidGuardAccessibilityService, String str) {
        Integer num = (Integer) appLimits.get(str);
        // Packages without a limit are never counted, warned or hard-blocked.
        if (num == null) {
            return;
        }
        int intValue = num.intValue();
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList arrayList = sessionHistory;
        int size = arrayList.size();
        long j = 0;
        for (int i = 0; i < size; i++) {
            AppUsageSession appUsageSession2 = (AppUsageSession) arrayList.get(i);
            if (appUsageSession2.packageName.equals(str)) {
                Long l = appUsageSession2.endTime;
                // Sessions without an end time are skipped here; the running session is added
                // separately below.
                if (l != null) {
                    j += l.longValue() - appUsageSession2.startTime;
                }
            }
        }
        // The running session counts too when it belongs to this app.
        AppUsageSession appUsageSession = currentSession;
        long j2 = (appUsageSession != null && appUsageSession.packageName.equals(str)) ? j + (currentTimeMillis - appUsageSession.startTime) : j;
        int remainingMinutes = intValue - (int) (j2 / 1000 / 60);
        Log.d("KidGuard", "LIMIT CHECK : " + str + " = " + remainingMinutes + " min");
        // The bands are (5,10], (1,5] and (0,1]. Each key suffix notifies at most once, and a band
        // skipped between checks gets no warning.
        if (remainingMinutes <= 10 && 5 < remainingMinutes) {
            kidGuardAccessibilityService.showNotification(str.concat("_10"), "⏳ Temps bientôt écoulé", "Plus que 10 min sur cette application");
        }
        if (remainingMinutes <= 5 && 1 < remainingMinutes) {
            kidGuardAccessibilityService.showNotification(str.concat("_5"), "⚠️ Attention", "Plus que 5 min avant fermeture");
        }
        if (remainingMinutes <= 1 && 0 < remainingMinutes) {
            kidGuardAccessibilityService.showNotification(str.concat("_1"), "⛔ Fermeture imminente", "Plus que 1 minute");
        }
        // At zero or below, the package goes into both block collections, so later foreground
        // events are blocked before any session starts.
        if (remainingMinutes <= 0) {
            Log.d("KidGuard", "HARD BLOCK : ".concat(str));
            hardBlockedPackages.add(str);
            blockedPackages = ListFactory.plus(blockedPackages, str);
            kidGuardAccessibilityService.showBlockScreen(str, "app_blocked");
        }
    }

    /**
     * Keys are marked before posting and never removed here, so each key alerts once per process
     * lifetime.
     */
    public final void showNotification(String str, String str2, String str3) {
        LinkedHashSet linkedHashSet = notifiedKeys;
        if (linkedHashSet.contains(str)) {
            return;
        }
        linkedHashSet.add(str);
        Log.d("KidGuard", "NOTIFICATION : ".concat(str2));
        Object systemService = getSystemService("notification");
        NotificationManager notificationManager = (NotificationManager) systemService;
        // Notification channels exist only from API 26. Recreating the same channel on every call
        // is accepted by the platform.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationApi.prepare();
            NotificationChannel alertChannel = AlertUtilsKt.createAlertChannel();
            AlertUtilsKt.setChannelDescription(alertChannel);
            notificationManager.createNotificationChannel(alertChannel);
        }
        NotificationBuilder notificationBuilder = new NotificationBuilder(this, "kidguard_alerts");
        Notification notification = notificationBuilder.notification;
        notification.icon = android.R.drawable.ic_dialog_alert;
        notificationBuilder.contentTitle = NotificationBuilder.sanitize(str2);
        notificationBuilder.contentText = NotificationBuilder.sanitize(str3);
        notificationBuilder.priority = 1;
        // Flag 16 is auto-cancel, so the alert is dismissed when tapped.
        notificationBuilder.setFlag(16, true);
        Notification build = notificationBuilder.build();
        // The id comes from the clock, so alerts stack instead of replacing each other. The int
        // cast truncates the millisecond value.
        notificationManager.notify((int) System.currentTimeMillis(), build);
    }

    @Override // android.accessibilityservice.AccessibilityService
    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        CharSequence packageName;
        String charSequence;
        // Only window-state-changed events (type 32) are handled, and only those with a package
        // name that PackageFilter does not ignore.
        if (accessibilityEvent == null || !monitoringEnabled || accessibilityEvent.getEventType() != 32 || (packageName = accessibilityEvent.getPackageName()) == null || (charSequence = packageName.toString()) == null || PackageFilter.isIgnored(charSequence)) {
            return;
        }
        // A global block reason takes priority and applies to every package, including the one
        // already in front.
        String blockReason = BlockState.blockReason();
        if (blockReason != null) {
            showBlockScreen(charSequence, blockReason);
            return;
        }
        if (hardBlockedPackages.contains(charSequence) || blockedPackages.contains(charSequence)) {
            showBlockScreen(charSequence, "app_blocked");
            return;
        }
        // The block checks run before this early return, so a blocked app is re-blocked on every
        // event, not just when it is first switched to.
        if (lastActivePackage.equals(charSequence)) {
            return;
        }
        // The old session closes at the same timestamp the new one starts, so no time is lost or
        // counted twice.
        long currentTimeMillis = System.currentTimeMillis();
        AppUsageSession appUsageSession = currentSession;
        if (appUsageSession != null) {
            appUsageSession.endTime = Long.valueOf(currentTimeMillis);
        }
        AppUsageSession appUsageSession2 = currentSession;
        if (appUsageSession2 != null) {
            sessionHistory.add(appUsageSession2);
        }
        currentSession = new AppUsageSession(charSequence, currentTimeMillis);
        lastActivePackage = charSequence;
        Map mapOf = MapFactory.mapOf(new StatusField[]{new StatusField("packageName", charSequence), new StatusField("timestamp", String.valueOf(currentTimeMillis))});
        ArrayList arrayList = activityLog;
        arrayList.add(mapOf);
        // The log is capped at 500 entries, and the oldest is dropped first.
        if (arrayList.size() > 500) {
            arrayList.remove(0);
        }
        Log.d("KidGuard", "APP ACTIVE : ".concat(charSequence));
        if (blockScreenShowing) {
            Log.d("KidGuard", "BLOCK SCREEN ALREADY OPEN");
        }
    }

    @Override // android.accessibilityservice.AccessibilityService
    public final void onDestroy() {
        // This undoes the registration and posting done in onServiceConnected.
        unregisterReceiver(this.screenStateReceiver);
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
        registerReceiver(this.screenStateReceiver, intentFilter);
        this.handler.post(this.limitChecker);
        Log.d("KidGuard", "Accessibility CONNECTED");
    }
}
