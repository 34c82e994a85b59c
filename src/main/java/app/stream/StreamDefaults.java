package app.stream;

/** Values a stream starts from. */
public final class StreamDefaults {
    public static final com.google.protobuf.ByteString EMPTY_RESUME_TOKEN = com.google.protobuf.ByteString.EMPTY;

    private StreamDefaults() {}
}
