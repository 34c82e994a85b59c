package app.stream;

import com.google.protobuf.ByteString;

/** Values a stream starts from. */
public final class StreamDefaults {
    public static final ByteString EMPTY_RESUME_TOKEN = ByteString.EMPTY;

    private StreamDefaults() {}
}
