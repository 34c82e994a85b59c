/*
 * Turns contact-management rules stored in SharedPreferences into maps of status values. loadRules
 * is the only parser; it returns null whenever the rules can't be used. getStatusSummary and
 * getCounts both call it and fall back to defaults when it yields null: unknown callers blocked,
 * action "silence", and empty lists or zero counts. getCounts also calls getStatusSummary, so one
 * getCounts call runs loadRules twice. Household id and label come from a second preferences file.
 */
package app.collect;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.channel.SyncedRules;
import collection.EmptyList;
import collection.EmptySet;
import collection.ListFactory;
import collection.MapFactory;
import text.StringValidator;
import tuple.StatusField;

public abstract class ContactRules {

    /**
     * Builds a 13-entry map. Rule flags and the five contact lists come from loadRules, syncedAtMs
     * and expired come from getStatusSummary, and the household fields come from the second
     * preferences file. Callers read managementEnabled and expired to learn why the lists are
     * empty.
     */
    public static Map getCounts(Context context) {
        SyncedRules rules = loadRules(context);
        Map statusSummary = getStatusSummary(context);
        boolean isEnabled = isManagementEnabled(context);
        StatusField[] fields = new StatusField[13];
        fields[0] = new StatusField("managementEnabled", isEnabled);
        String householdLabel = context.getSharedPreferences("kidguard_dev_contact_tester", Context.MODE_PRIVATE).getString("household_label", "");
        fields[1] = new StatusField("hasRules", rules != null);
        fields[2] = new StatusField("blockUnknown", rules != null ? rules.blockUnknown : true);
        fields[3] = new StatusField("blockedCallAction", rules != null ? rules.blockedCallAction : "silence");
        fields[4] = new StatusField("syncedAtMs", statusSummary.get("syncedAtMs"));
        fields[5] = new StatusField("expired", statusSummary.get("expired"));
        fields[6] = new StatusField("blocked", rules != null ? ListFactory.toList(rules.blocked) : EmptyList.INSTANCE);
        fields[7] = new StatusField("allowed", rules != null ? ListFactory.toList(rules.allowed) : EmptyList.INSTANCE);
        fields[8] = new StatusField("monitored", rules != null ? ListFactory.toList(rules.monitored) : EmptyList.INSTANCE);
        fields[9] = new StatusField("emergency", rules != null ? ListFactory.toList(rules.emergency) : EmptyList.INSTANCE);
        fields[10] = new StatusField("pendingParent", rules != null ? ListFactory.toList(rules.pendingParent) : EmptyList.INSTANCE);
        String householdId = context.getSharedPreferences("kidguard_dev_contact_tester", Context.MODE_PRIVATE).getString("household_id", "");
        fields[11] = new StatusField("activeHouseholdId", householdId == null ? "" : householdId);
        fields[12] = new StatusField("activeHousehold", householdLabel == null ? "" : householdLabel);
        return MapFactory.mapOf(fields);
    }

    /**
     * The flag defaults to false, so loadRules returns null until something stores it as true.
     */
    public static boolean isManagementEnabled(Context context) {
        return context.getSharedPreferences("kidguard_contact_rules", Context.MODE_PRIVATE).getBoolean("management_enabled", false);
    }

    /**
     * Returns an insertion-ordered set of the array's non-blank strings, and duplicates keep one
     * entry: ["a", "a", "b"] gives {a, b}. A null array gives the shared EmptySet.
     */
    public static Set toStringSet(JSONArray array) {
        Set list;
        if (array == null) {
            return EmptySet.INSTANCE;
        }
        list = new LinkedHashSet();
        int i = 0;
        int length = array.length();
        while (i < length) {
            String content = array.optString(i, "");
            if (!StringValidator.isBlank(content)) {
                list.add(content);
            }
            i++;
        }
        return list;
    }

    /**
     * Returns null rather than throwing in every failure case: management off, a sync time that is
     * missing or non-positive, a sync more than a day old, no stored JSON, or any parse exception.
     * Example: synced at 1,000 ms and read at 86,401,001 ms leaves a gap of 86,400,001 ms, one
     * more than DAY_IN_MILLIS, so null is returned.
     */
    public static SyncedRules loadRules(Context context) {
        if (!isManagementEnabled(context)) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("kidguard_contact_rules", Context.MODE_PRIVATE);
        long syncedAtMs = sp.getLong("synced_at_ms", 0L);
        // Rules older than one day count as expired
        if (syncedAtMs <= 0L || System.currentTimeMillis() - syncedAtMs > DateUtils.DAY_IN_MILLIS) {
            return null;
        }
        String raw = sp.getString("rules_json", null);
        if (raw == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(raw);
            Set blocked = toStringSet(json.optJSONArray("blocked"));
            Set allowed = toStringSet(json.optJSONArray("allowed"));
            Set monitored = toStringSet(json.optJSONArray("monitored"));
            Set emergency = toStringSet(json.optJSONArray("emergency"));
            Set pendingParent = toStringSet(json.optJSONArray("pendingParent"));
            boolean blockUnknown = json.optBoolean("blockUnknown", true);
            String blockedCallAction = json.optString("blockedCallAction", "silence");
            // The JSON's own syncedAtMs is used when present, otherwise the preference value; only
            // the preference value went through the expiry check.
            return new SyncedRules(blocked, allowed, monitored, emergency, pendingParent, blockUnknown, blockedCallAction, json.optLong("syncedAtMs", syncedAtMs));
        } catch (Exception e) {
            return null;
        }
    }

    public static Map getStatusSummary(Context context) {
        SyncedRules rules = loadRules(context);
        SharedPreferences contactRulesPrefs = context.getSharedPreferences("kidguard_contact_rules", Context.MODE_PRIVATE);
        long syncedAtMs = contactRulesPrefs.getLong("synced_at_ms", 0L);
        boolean isEnabled = isManagementEnabled(context);
        // True whenever a sync time exists but loadRules gave null. That covers management being
        // off or unreadable JSON as well as an old sync, and it is false when no sync time was
        // ever stored.
        Boolean isExpired = rules == null && syncedAtMs > 0;
        StatusField[] entry = new StatusField[7];
        entry[0] = new StatusField("managementEnabled", isEnabled);
        entry[1] = new StatusField("hasRules", rules != null);
        entry[2] = new StatusField("syncedAtMs", Long.valueOf(syncedAtMs));
        entry[3] = new StatusField("expired", isExpired);
        entry[4] = new StatusField("blockUnknown", rules != null ? rules.blockUnknown : true);
        entry[5] = new StatusField("blockedCallAction", rules != null ? rules.blockedCallAction : "silence");
        // Sizes of four of the lists, each 0 when no rules load; monitored has no count in this
        // map.
        StatusField[] counts = {new StatusField("blocked", Integer.valueOf(rules != null ? rules.blocked.size() : 0)), new StatusField("allowed", Integer.valueOf(rules != null ? rules.allowed.size() : 0)), new StatusField("emergency", Integer.valueOf(rules != null ? rules.emergency.size() : 0)), new StatusField("pendingParent", Integer.valueOf(rules != null ? rules.pendingParent.size() : 0))};
        entry[6] = new StatusField("counts", MapFactory.mapOf(counts));
        return MapFactory.mapOf(entry);
    }
}
