package encoding;

/** Writes an object's fields into an EncodingContext. */
public interface SchemaWriter extends EncoderBase {
}
