package app.stream;

/** Values a stream starts from. */
public final class StreamDefaults {
    public static final com.google.protobuf.m_2 EMPTY_RESUME_TOKEN = com.google.protobuf.m_2.b;

    private StreamDefaults() {}
}
