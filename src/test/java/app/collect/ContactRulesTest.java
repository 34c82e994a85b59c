/*
 * Checks ContactRules' status summary and counts. Both are read from shared preferences: a rules
 * file holding the enabled flag, the sync time and a JSON rules document, and a separate household
 * file. Fresh rules are parsed from the stored JSON; expired ones fall back to defaults.
 */
package app.collect;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void reportsTheStoredRules() {
        // Synced one minute ago, well inside the expiry window.
        long syncedAtMs = System.currentTimeMillis() - 60000;
        // blocked holds a duplicate and a blank entry. Both are dropped, so four entries count as
        // two, kept in first-seen order.
        context.getSharedPreferences("kidguard_contact_rules", Context.MODE_PRIVATE).edit()
                .putBoolean("management_enabled", true)
                .putLong("synced_at_ms", syncedAtMs)
                .putString("rules_json", "{\"blocked\":[\"+33611111111\",\" \",\"+33611111111\",\"+33622222222\"],"
                        + "\"allowed\":[\"+33633333333\"],\"monitored\":[\"+33644444444\"],\"blockedCallAction\":\"reject\"}")
                .commit();
        context.getSharedPreferences("kidguard_dev_contact_tester", Context.MODE_PRIVATE).edit()
                .putString("household_id", "h-42").putString("household_label", "Maison").commit();

        Map summary = ContactRules.getStatusSummary(context);
        assertEquals(Boolean.TRUE, summary.get("hasRules"));
        assertEquals(Boolean.FALSE, summary.get("expired"));
        assertEquals(Long.valueOf(syncedAtMs), summary.get("syncedAtMs"));
        // blockUnknown is absent from the JSON yet reads true, so true is its default.
        assertEquals(Boolean.TRUE, summary.get("blockUnknown"));
        // The summary's counts are sizes only. emergency and pendingParent are absent from the
        // JSON and count zero.
        assertEquals(Map.of("blocked", 2, "allowed", 1, "emergency", 0, "pendingParent", 0), summary.get("counts"));

        // getCounts returns the full thirteen-key map, with the lists themselves and the household
        // from the second preferences file.
        Map counts = ContactRules.getCounts(context);
        assertEquals(13, counts.size());
        assertEquals(List.of("+33611111111", "+33622222222"), counts.get("blocked"));
        assertEquals(List.of("+33644444444"), counts.get("monitored"));
        assertEquals("reject", counts.get("blockedCallAction"));
        assertEquals("h-42", counts.get("activeHouseholdId"));
        assertEquals("Maison", counts.get("activeHousehold"));
    }

    @Test
    public void expiredRulesReportDefaults() {
        // Synced one millisecond more than a day ago, so the rules are expired.
        context.getSharedPreferences("kidguard_contact_rules", Context.MODE_PRIVATE).edit()
                .putBoolean("management_enabled", true)
                .putLong("synced_at_ms", System.currentTimeMillis() - 86400001L)
                .putString("rules_json", "{\"blocked\":[\"+33611111111\"],\"blockUnknown\":false}")
                .commit();

        Map counts = ContactRules.getCounts(context);
        assertEquals(Boolean.FALSE, counts.get("hasRules"));
        assertEquals(Boolean.TRUE, counts.get("expired"));
        // Once the rules are expired, the stored blockUnknown false is ignored and the default
        // true is reported.
        assertEquals(Boolean.TRUE, counts.get("blockUnknown"));
        // Expired rules also default blockedCallAction to silence, the lists to empty and the
        // household to an empty string.
        assertEquals("silence", counts.get("blockedCallAction"));
        assertEquals(List.of(), counts.get("blocked"));
        assertEquals("", counts.get("activeHousehold"));
        assertEquals(Map.of("blocked", 0, "allowed", 0, "emergency", 0, "pendingParent", 0),
                ContactRules.getStatusSummary(context).get("counts"));
    }
}
