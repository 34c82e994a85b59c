package marshal;

import com.google.protobuf.ExtensionRegistryLite;

/** Shared by the message marshallers: the extension registry they parse with. */
public final class ProtoMarshallers {
    public static final ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();

    private ProtoMarshallers() {}
}
