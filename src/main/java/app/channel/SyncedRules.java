/*
 * Holds the synced contact rule sets, the unknown-caller flag, the blocked-call action and the
 * sync time in milliseconds.
 */
package app.channel;

import java.util.Set;

/** The contact rules last synced from the parent. */
public final class SyncedRules {
    public final Set blocked;
    public final Set allowed;
    public final Set monitored;
    public final Set emergency;
    public final Set pendingParent;
    public final boolean blockUnknown;
    public final String blockedCallAction;
    public final long syncedAtMs;

    /**
     * The sets are stored as passed and not copied, so later changes the caller makes to them show
     * through here.
     */
    public SyncedRules(Set blocked, Set allowed, Set monitored, Set emergency, Set pendingParent, boolean blockUnknown, String blockedCallAction, long syncedAtMs) {
        this.blocked = blocked;
        this.allowed = allowed;
        this.monitored = monitored;
        this.emergency = emergency;
        this.pendingParent = pendingParent;
        this.blockUnknown = blockUnknown;
        this.blockedCallAction = blockedCallAction;
        this.syncedAtMs = syncedAtMs;
    }
}
