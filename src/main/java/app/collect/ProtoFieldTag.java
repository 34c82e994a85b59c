/*
 * Pairs a protobuf field number with the int encoding for it and returns both unchanged through
 * the ProtoMessage methods.
 */
package app.collect;

public final class ProtoFieldTag implements ProtoMessage {
    public final int tag;
    public final SchemaWriterType intEncoding;

    public ProtoFieldTag(int tag, SchemaWriterType intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public SchemaWriterType intEncoding() {
        return intEncoding;
    }
}
