package com.example.kidguard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telecom.CallScreeningService.CallResponse;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import app.channel.AppUsageSession;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, as the README runs it: Android's part is done here and no more. It binds both
 * services the manifest declares, brings a few apps to the front (one past its limit), opens the
 * block screen the service asks for, and screens two calls against rules in the preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class KidGuardStart {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        KidGuardAccessibilityService tracker = Robolectric.setupService(KidGuardAccessibilityService.class);
        tracker.onServiceConnected();
        KidGuardCallScreeningService screener = Robolectric.setupService(KidGuardCallScreeningService.class);

        // The parent's side: ten minutes a day on the reader, five on the game, which was played
        // for five minutes earlier today.
        KidGuardAccessibilityService.appLimits.put("com.example.reader", 10);
        KidGuardAccessibilityService.appLimits.put("com.example.game", 5);
        long now = System.currentTimeMillis();
        AppUsageSession earlier = new AppUsageSession("com.example.game", now - 3600000);
        earlier.endTime = now - 3300000;
        KidGuardAccessibilityService.sessionHistory.add(earlier);
        for (String packageName : new String[] {"com.android.launcher3", "com.example.reader", "com.example.game"}) {
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            event.setPackageName(packageName);
            tracker.onAccessibilityEvent(event);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        }
        Intent blockScreen = shadowOf(app).getNextStartedActivity();
        BlockedAppActivity shown = Robolectric.buildActivity(BlockedAppActivity.class, blockScreen).setup().get();
        System.out.println("Block screen: " + ((TextView) shown.findViewById(R.id.blocked_package)).getText()
                + ", " + ((TextView) shown.findViewById(R.id.block_reason)).getText());
        System.out.println("Activity log: " + KidGuardAccessibilityService.activityLog);

        app.getSharedPreferences("kidguard_contact_rules", Context.MODE_PRIVATE).edit()
                .putBoolean("management_enabled", true)
                .putLong("synced_at_ms", System.currentTimeMillis())
                .putString("rules_json", "{\"blocked\":[\"+33611223344\"],\"allowed\":[\"+33655667788\"],\"blockUnknown\":true,\"blockedCallAction\":\"reject\"}")
                .commit();
        for (String number : new String[] {"06 11 22 33 44", "06 55 66 77 88"}) {
            screener.onScreenCall(CallDetailsBuilder.newBuilder().setHandle(Uri.fromParts("tel", number, null)).build());
            CallResponse response = shadowOf(screener).getLastRespondToCallInput().get().getCallResponse();
            System.out.println("Call " + number + ": disallow=" + response.getDisallowCall() + " reject=" + response.getRejectCall()
                    + " skipCallLog=" + response.getSkipCallLog() + " skipNotification=" + response.getSkipNotification());
        }
    }
}
