/*
 * Unchecked exception for encoding failures that carries only a message.
 */
package encoding;

public final class EncodingError extends RuntimeException {
    public EncodingError(String message) {
        super(message);
    }
}
