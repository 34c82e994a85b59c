package logging;

/** Options of an event logger; the defaults are the only ones built. */
public final class LoggerOptions {
}
