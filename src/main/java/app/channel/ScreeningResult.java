package app.channel;

/** How a screened call is answered. */
public enum ScreeningResult {
    ALLOW,
    REJECT,
    SILENCE,
    FALLBACK_ANDROID
}
