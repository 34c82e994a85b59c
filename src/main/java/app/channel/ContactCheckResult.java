/*
 * Record of one screening pass whose fields are all final and set once by the constructor; it
 * holds both the four-way ScreeningResult and the three-way ScreeningDecision.
 */
package app.channel;

/** The outcome of screening one call against the contact rules. */
public final class ContactCheckResult {
    public final boolean managementEnabled;
    public final boolean rulesLoaded;
    public final boolean cacheExpired;
    public final String normalizedNumber;
    public final boolean ruleFound;
    public final ChildStatus childStatus;
    public final String reason;
    public final boolean shouldBlock;
    public final ScreeningResult callDecision;
    public final ScreeningDecision decision;
    public final boolean blockUnknown;

    /**
     * All eleven arguments are positional, and the first three are adjacent booleans, so swapping
     * two of them still compiles; match the declared field order exactly.
     */
    public ContactCheckResult(boolean managementEnabled, boolean rulesLoaded, boolean cacheExpired, String normalizedNumber, boolean ruleFound, ChildStatus childStatus, String reason, boolean shouldBlock, ScreeningResult callDecision, ScreeningDecision decision, boolean blockUnknown) {
        this.managementEnabled = managementEnabled;
        this.rulesLoaded = rulesLoaded;
        this.cacheExpired = cacheExpired;
        this.normalizedNumber = normalizedNumber;
        this.ruleFound = ruleFound;
        this.childStatus = childStatus;
        this.reason = reason;
        this.shouldBlock = shouldBlock;
        this.callDecision = callDecision;
        this.decision = decision;
        this.blockUnknown = blockUnknown;
    }
}
