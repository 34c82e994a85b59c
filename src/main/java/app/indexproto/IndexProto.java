/*
 * Decodes the repeated index-field entries from protobuf bytes by hand, keeping each entry's path,
 * its order and whether it has an array config.
 */
package app.indexproto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;

/** A stored field index definition: its fields (Index field 3), each read from its proto bytes. */
public final class IndexProto {
    /** An index field: path (1), and order (2: 1 ascending, 2 descending) or array config (3). */
    public static final class Field {
        public String fieldPath = "";
        public int order;
        public boolean arrayConfig;
    }

    public final ArrayList<Field> fields = new ArrayList<>();

    public static IndexProto parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        IndexProto index = new IndexProto();
        try {
            CodedInputStream input = CodedInputStream.newInstance(bytes);
            for (int tag; (tag = input.readTag()) != 0; ) {
                // Tag 26 is field 3 with the length-delimited wire type, and every other top-level
                // field is skipped.
                if (tag != 26) {
                    input.skipField(tag);
                    continue;
                }
                // The entry's length bounds the inner reads, so readTag returns 0 at its end; the
                // returned outer limit is restored by popLimit.
                int limit = input.pushLimit(input.readRawVarint32());
                Field field = new Field();
                for (int inner; (inner = input.readTag()) != 0; ) {
                    // Tag 10 is field 1 as a string, 16 is field 2 as a varint and 24 is field 3
                    // as a varint; an absent order stays 0.
                    if (inner == 10) {
                        field.fieldPath = input.readStringRequireUtf8();
                    } else if (inner == 16) {
                        field.order = input.readEnum();
                    } else if (inner == 24) {
                        // The array config's value is read and dropped, and only its presence is
                        // kept.
                        input.readEnum();
                        field.arrayConfig = true;
                    } else {
                        input.skipField(inner);
                    }
                }
                input.popLimit(limit);
                index.fields.add(field);
            }
        } catch (IOException e) {
            // Other read errors are wrapped, so callers handle one exception type.
            throw e instanceof InvalidProtocolBufferException ? (InvalidProtocolBufferException) e : new InvalidProtocolBufferException(e);
        }
        return index;
    }
}
