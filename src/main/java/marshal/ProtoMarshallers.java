package marshal;

/** Shared by the message marshallers: the extension registry they parse with. */
public final class ProtoMarshallers {
    public static final com.google.protobuf.y_2 registry = new com.google.protobuf.y_2();

    private ProtoMarshallers() {}
}
