package app.collect;

import app.model.ResourcePath;

import java.util.ArrayList;

/**
 * Encodes a resource path for storage so that paths sort like their segments: each segment ends in
 * U+0001 U+0001, and inside it U+0000 is written U+0001 U+0010 and U+0001 as U+0001 U+0011.
 */
public final class EncodedPath {
    private EncodedPath() {}

    public static String encode(ResourcePath path) {
        StringBuilder out = new StringBuilder();
        for (String segment : path.segments) {
            for (int i = 0; i < segment.length(); i++) {
                char c = segment.charAt(i);
                out.append(c == '\0' ? "\u0001\u0010" : c == '\u0001' ? "\u0001\u0011" : String.valueOf(c));
            }
            out.append("\u0001\u0001");
        }
        return out.toString();
    }

    /** Throws IllegalArgumentException for text that encode cannot have written. */
    public static ResourcePath decodeResourcePath(String encoded) {
        ArrayList<String> segments = new ArrayList<>();
        StringBuilder segment = new StringBuilder();
        for (int i = 0; i < encoded.length(); i++) {
            char c = encoded.charAt(i);
            if (c != '\u0001') {
                segment.append(c);
                continue;
            }
            char next = ++i < encoded.length() ? encoded.charAt(i) : '\0';
            if (next == '\u0001') {
                segments.add(segment.toString());
                segment.setLength(0);
            } else if (next == '\u0010' || next == '\u0011') {
                segment.append(next == '\u0010' ? '\0' : '\u0001');
            } else {
                throw new IllegalArgumentException("Invalid encoded resource path: \"" + encoded + "\"");
            }
        }
        if (segment.length() > 0) {
            throw new IllegalArgumentException("Invalid encoded resource path: \"" + encoded + "\"");
        }
        return new ResourcePath(segments);
    }
}
