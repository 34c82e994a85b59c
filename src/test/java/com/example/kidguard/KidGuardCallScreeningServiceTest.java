package com.example.kidguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telecom.CallScreeningService.CallResponse;

import app.channel.ContactCheckResult;
import app.collect.CallFilterEvaluator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CallDetailsBuilder;

@RunWith(RobolectricTestRunner.class)
public class KidGuardCallScreeningServiceTest {
    private static final String RULES = "{\"blocked\":[\"+33611111111\",\"+33699999999\"],\"pendingParent\":[\"0622222222\"],"
            + "\"allowed\":[\"+33633333333\"],\"monitored\":[\"+33644444444\"],\"emergency\":[\"112\",\"+33699999999\"],"
            + "\"blockUnknown\":%s,\"blockedCallAction\":\"%s\"}";

    private KidGuardCallScreeningService service;
    private SharedPreferences prefs;

    @Before
    public void bindService() {
        service = Robolectric.setupService(KidGuardCallScreeningService.class);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("kidguard_contact_rules", Context.MODE_PRIVATE);
    }

    private void storeRules(boolean blockUnknown, String blockedCallAction, long syncedAtMs) {
        prefs.edit().putBoolean("management_enabled", true).putLong("synced_at_ms", syncedAtMs)
                .putString("rules_json", String.format(RULES, blockUnknown, blockedCallAction)).commit();
    }

    /** The response to a call from the number, "a" for allowed, "r" for rejected, "s" for silenced. */
    private String screen(String number) {
        Uri handle = number == null ? null : Uri.fromParts("tel", number, null);
        service.onScreenCall(CallDetailsBuilder.newBuilder().setHandle(handle).build());
        CallResponse response = shadowOf(service).getLastRespondToCallInput().get().getCallResponse();
        if (!response.getDisallowCall()) {
            assertFalse(response.getSkipCallLog() || response.getSkipNotification() || response.getRejectCall());
            return "a";
        }
        assertTrue(response.getSkipCallLog() && response.getSkipNotification());
        return response.getRejectCall() ? "r" : "s";
    }

    @Test
    public void screensCallsByTheStoredRules() {
        ComponentName component = new ComponentName(RuntimeEnvironment.getApplication(), KidGuardCallScreeningService.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                RuntimeEnvironment.getApplication().getPackageManager().getComponentEnabledSetting(component));
        assertEquals("a", screen("06 11 11 11 11"));

        storeRules(true, "reject", System.currentTimeMillis());
        assertEquals("r", screen("06 11 11 11 11"));
        assertEquals("r", screen("+33 6 22 22 22 22"));
        assertEquals("a", screen("+33699999999"));
        assertEquals("a", screen("112"));
        assertEquals("a", screen("0033633333333"));
        assertEquals("a", screen("06.44.44.44.44"));
        assertEquals("r", screen("0655555555"));
        storeRules(false, "silence", System.currentTimeMillis());
        assertEquals("s", screen("0611111111"));
        assertEquals("a", screen("0655555555"));
    }

    @Test
    public void unreadableNumbersFollowBlockUnknown() {
        storeRules(true, "silence", System.currentTimeMillis());
        assertEquals("s", screen(null));
        assertEquals("s", screen("anonymous"));
        ContactCheckResult result = CallFilterEvaluator.evaluate(RuntimeEnvironment.getApplication(), "");
        assertEquals("invalid_number_block_unknown", result.reason);
        storeRules(false, "reject", System.currentTimeMillis());
        assertEquals("a", screen(null));
        assertEquals("invalid_number_allow", CallFilterEvaluator.evaluate(RuntimeEnvironment.getApplication(), "abc").reason);
    }

    @Test
    public void expiredOrMissingRulesAllowEveryCall() {
        prefs.edit().putBoolean("management_enabled", true).commit();
        assertEquals("a", screen("0611111111"));
        assertEquals("no_rules_cached_allow_all", CallFilterEvaluator.evaluate(RuntimeEnvironment.getApplication(), "0611111111").reason);

        storeRules(true, "reject", System.currentTimeMillis() - 2 * 86400000L);
        assertEquals("a", screen("0611111111"));
        ContactCheckResult expired = CallFilterEvaluator.evaluate(RuntimeEnvironment.getApplication(), "0611111111");
        assertTrue(expired.cacheExpired);
        assertEquals("cache_expired_allow_all", expired.reason);

        storeRules(true, "reject", System.currentTimeMillis());
        prefs.edit().putString("rules_json", "{not json").commit();
        assertEquals("a", screen("0611111111"));
    }
}
