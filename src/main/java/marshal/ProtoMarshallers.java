package marshal;

/** Shared by the message marshallers: the extension registry they parse with. */
public final class ProtoMarshallers {
    public static final com.google.protobuf.ExtensionRegistryLite registry = com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry();

    private ProtoMarshallers() {}
}
