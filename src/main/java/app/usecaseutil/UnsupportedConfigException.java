package app.usecaseutil;

/** A camera configuration that cannot be run. */
public final class UnsupportedConfigException extends Exception {
    public UnsupportedConfigException(String message) {
        super(message);
    }
}
