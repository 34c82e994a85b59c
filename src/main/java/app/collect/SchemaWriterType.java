package app.collect;

/** Int encodings in ProtoWriter's order: varint, zigzag, fixed. */
public enum SchemaWriterType {
    DEFAULT,
    SIGNED,
    FIXED
}
