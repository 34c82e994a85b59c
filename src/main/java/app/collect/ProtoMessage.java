package app.collect;

/** A field's protobuf number and the wire encoding of its int values. */
public interface ProtoMessage {
    int tag();

    SchemaWriterType intEncoding();
}
