/*
 * Three answers to a screened call; unlike ScreeningResult, it has no SILENCE.
 */
package app.channel;

public enum ScreeningDecision {
    ALLOW,
    REJECT,
    FALLBACK_ANDROID
}
