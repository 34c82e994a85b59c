package com.google.android.gms.internal.firebase_auth_api;

import app.collect.QueryTarget;
import app.model.ResourcePath;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;

/** The serializer: decodes a stored query's target. */
public final class u9_2 {
    /**
     * The target path is the parent ("projects/P/databases/D/documents/...") less its first five
     * segments, then the collection id (2) of each selector in the structured query's from (2).
     */
    public static QueryTarget A(String parent, byte[] query) throws InvalidProtocolBufferException {
        ArrayList<String> segments = new ArrayList<>();
        String[] parts = parent.split("/");
        for (int i = 5; i < parts.length; i++) {
            segments.add(parts[i]);
        }
        try {
            CodedInputStream input = CodedInputStream.newInstance(query);
            for (int tag; (tag = input.readTag()) != 0; ) {
                if (tag != 18) {
                    input.skipField(tag);
                    continue;
                }
                int limit = input.pushLimit(input.readRawVarint32());
                for (int inner; (inner = input.readTag()) != 0; ) {
                    if (inner == 18) {
                        segments.add(input.readStringRequireUtf8());
                    } else {
                        input.skipField(inner);
                    }
                }
                input.popLimit(limit);
            }
        } catch (IOException e) {
            throw e instanceof InvalidProtocolBufferException ? (InvalidProtocolBufferException) e : new InvalidProtocolBufferException(e);
        }
        return new QueryTarget(new ResourcePath(segments));
    }
}
