package logging;

/** Makes event loggers. The int is passed by callers; nothing reads it. */
public final class LoggerFactory {
    public LoggerFactory(int kind) {
    }

    public Object create(LoggerOptions options) {
        return new EventLogger(options);
    }
}
