/*
 * Decides how an incoming call number is screened. evaluate normalizes the number with
 * PhoneUtil.toE164 and returns early in three cases: management is disabled, no SyncedRules are
 * cached, or the normalized number is null. Otherwise it tests the number against the rule lists
 * in a fixed priority order and ends with the blockUnknown setting. allowedResult and
 * blockedResult build the results for the list-based outcomes.
 */
package app.collect;

import android.content.Context;

import app.channel.ChildStatus;
import app.channel.ContactCheckResult;
import app.channel.ScreeningDecision;
import app.channel.ScreeningResult;
import app.channel.SyncedRules;

import java.util.Collection;
import java.util.Iterator;

public abstract class CallFilterEvaluator {
    /**
     * Allowed result: ALLOW for both screening and decision, the eighth flag false, and the last
     * flag copying rules.blockUnknown whatever decided the call.
     */
    public static ContactCheckResult allowedResult(SyncedRules rules, String normalizedNumber, boolean ruleFound, ChildStatus status, String reason) {
        return new ContactCheckResult(
                true,
                true,
                false,
                normalizedNumber,
                ruleFound,
                status,
                reason,
                false,
                ScreeningResult.ALLOW,
                ScreeningDecision.ALLOW,
                rules.blockUnknown
        );
    }

    /**
     * Blocked result with decision REJECT. Screening is REJECT only when blockedCallAction equals
     * "reject" exactly, so "silence" or "Reject" both give SILENCE. blockedCallAction must be
     * non-null, since equals is called on it.
     */
    public static ContactCheckResult blockedResult(SyncedRules rules, String normalizedNumber, boolean ruleFound, ChildStatus status, String reason) {
        return new ContactCheckResult(
                true,
                true,
                false,
                normalizedNumber,
                ruleFound,
                status,
                reason,
                true,
                rules.blockedCallAction.equals("reject") ? ScreeningResult.REJECT : ScreeningResult.SILENCE,
                ScreeningDecision.REJECT,
                rules.blockUnknown
        );
    }

    public static ContactCheckResult evaluate(Context context, String rawNumber) {
        boolean managementEnabled = ContactRules.isManagementEnabled(context);
        String normalizedNumber = PhoneUtil.toE164(rawNumber);
        // With management disabled no rules are read, and both screening and decision are
        // FALLBACK_ANDROID with every flag false.
        if (!managementEnabled) {
            return new ContactCheckResult(
                    false,
                    false,
                    false,
                    normalizedNumber,
                    false,
                    ChildStatus.NONE,
                    "management_disabled",
                    false,
                    ScreeningResult.FALLBACK_ANDROID,
                    ScreeningDecision.FALLBACK_ANDROID,
                    false
            );
        }
        SyncedRules rules = ContactRules.loadRules(context);
        // A stored synced_at_ms above zero shows that a sync once happened, and a missing key
        // reads as 0. With null rules, a value of 5000 gives reason cache_expired_allow_all and a
        // missing key gives no_rules_cached_allow_all; both allow the call.
        boolean hasSyncedBeforeCache = context.getSharedPreferences("kidguard_contact_rules", Context.MODE_PRIVATE).getLong("synced_at_ms", 0L) > 0L;
        boolean cacheExpired = hasSyncedBeforeCache && rules == null;
        if (rules == null) {
            return new ContactCheckResult(
                    true,
                    false,
                    cacheExpired,
                    normalizedNumber,
                    false,
                    ChildStatus.NONE,
                    cacheExpired ? "cache_expired_allow_all" : "no_rules_cached_allow_all",
                    false,
                    ScreeningResult.ALLOW,
                    ScreeningDecision.ALLOW,
                    true
            );
        }
        // A null normalized number matches no list, so blockUnknown alone decides. When it is on,
        // the status is UNKNOWN and screening uses the same reject-or-silence mapping as
        // blockedResult; when it is off, the call is allowed with status NONE.
        if (normalizedNumber == null) {
            boolean blockUnknown = rules.blockUnknown;
            return new ContactCheckResult(
                    true,
                    true,
                    false,
                    null,
                    false,
                    blockUnknown ? ChildStatus.UNKNOWN : ChildStatus.NONE,
                    blockUnknown ? "invalid_number_block_unknown" : "invalid_number_allow",
                    blockUnknown,
                    blockUnknown ? (rules.blockedCallAction.equals("reject") ? ScreeningResult.REJECT : ScreeningResult.SILENCE) : ScreeningResult.ALLOW,
                    blockUnknown ? ScreeningDecision.REJECT : ScreeningDecision.ALLOW,
                    rules.blockUnknown
            );
        }
        // All five lists are tested before any decision, so ruleFound is true for a number on any
        // list even when a higher list decides. For example, a number on both the allowed and
        // blocked lists is blocked with ruleFound true.
        boolean emergency = containsNumber(rules.emergency, normalizedNumber);
        boolean blocked = containsNumber(rules.blocked, normalizedNumber);
        boolean pendingBlocked = containsNumber(rules.pendingParent, normalizedNumber);
        boolean allowed = containsNumber(rules.allowed, normalizedNumber);
        boolean monitored = containsNumber(rules.monitored, normalizedNumber);
        boolean ruleFound = emergency || blocked || pendingBlocked || allowed || monitored;
        // The check order is the priority: emergency, blocked, pending-parent, allowed, monitored.
        // An emergency number is allowed even if it is also on the blocked list.
        if (emergency) {
            return allowedResult(rules, normalizedNumber, ruleFound, ChildStatus.EMERGENCY, "emergency_allowlist");
        }
        if (blocked) {
            return blockedResult(rules, normalizedNumber, ruleFound, ChildStatus.BLOCKED, "blocked_list");
        }
        if (pendingBlocked) {
            return blockedResult(rules, normalizedNumber, ruleFound, ChildStatus.PENDING_PARENT, "pending_parent_block");
        }
        if (allowed) {
            return allowedResult(rules, normalizedNumber, ruleFound, ChildStatus.ALLOWED, "allowed_list");
        }
        if (monitored) {
            return allowedResult(rules, normalizedNumber, ruleFound, ChildStatus.MONITORED, "monitored_list");
        }
        // Reached only when no list matched, so ruleFound is false here.
        if (rules.blockUnknown) {
            return blockedResult(rules, normalizedNumber, ruleFound, ChildStatus.UNKNOWN, "block_unknown");
        }
        return allowedResult(rules, normalizedNumber, ruleFound, ChildStatus.NONE, "unknown_allowed_block_unknown_off");
    }

    /** True when any number of the given rule list matches the normalized number. */
    private static boolean containsNumber(Object numbers, String normalizedNumber) {
        // Each rule list must be a Collection of Strings. Matching uses PhoneUtil.isSamePhone, not
        // string equality.
        if (((Collection) numbers).isEmpty()) {
            return false;
        }
        Iterator iterator = ((Iterable) numbers).iterator();
        while (iterator.hasNext()) {
            if (PhoneUtil.isSamePhone((String) iterator.next(), normalizedNumber)) {
                return true;
            }
        }
        return false;
    }

}
