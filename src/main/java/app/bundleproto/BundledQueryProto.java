/*
 * Decodes a stored bundled query from protobuf wire bytes into three fields, each keeping its
 * default when absent; the getters then return the decoded values.
 */
package app.bundleproto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/** A stored bundled query: parent resource name (1), structured query bytes (2) and limit type (3). */
public final class BundledQueryProto {
    private String parent = "";
    private byte[] query = new byte[0];
    private LimitTypeProto limitType = LimitTypeProto.FIRST;

    public static BundledQueryProto parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        BundledQueryProto proto = new BundledQueryProto();
        try {
            CodedInputStream input = CodedInputStream.newInstance(bytes);
            // readTag returns 0 at the end of input, and a repeated field overwrites the earlier
            // value.
            for (int tag; (tag = input.readTag()) != 0; ) {
                // A tag is the field number shifted left three bits, or-ed with the wire type: 10
                // and 18 are fields 1 and 2 length-delimited, 24 is field 3 varint.
                if (tag == 10) {
                    proto.parent = input.readStringRequireUtf8();
                } else if (tag == 18) {
                    proto.query = input.readByteArray();
                } else if (tag == 24) {
                    // Any enum number other than 0 maps to LAST.
                    proto.limitType = input.readEnum() == 0 ? LimitTypeProto.FIRST : LimitTypeProto.LAST;
                } else {
                    // Unknown tags are skipped, not rejected.
                    input.skipField(tag);
                }
            }
        } catch (IOException e) {
            throw e instanceof InvalidProtocolBufferException ? (InvalidProtocolBufferException) e : new InvalidProtocolBufferException(e);
        }
        return proto;
    }

    public String getParent() {
        return parent;
    }

    public byte[] getQuery() {
        return query;
    }

    public LimitTypeProto getLimitType() {
        return limitType;
    }
}
