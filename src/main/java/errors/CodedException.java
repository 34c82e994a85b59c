package errors;

/** A failure carrying an error code. */
public final class CodedException extends Exception {
    public final String code;

    public CodedException(String code, String message) {
        super(message);
        this.code = code;
    }
}
