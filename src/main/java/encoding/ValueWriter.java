package encoding;

/** Writes a single value through the context's add(Object). */
public interface ValueWriter extends EncoderBase {
}
