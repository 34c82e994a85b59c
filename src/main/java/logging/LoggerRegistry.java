package logging;

/** Holds the shared logger factory; its first user makes it under this class's lock. */
public final class LoggerRegistry {
    public static LoggerFactory factory;
}
