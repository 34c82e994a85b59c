package com.google.firebase.firestore.local;

import app.indexproto.IndexProto;
import app.model.IndexSegment;

import java.util.ArrayList;
import java.util.Arrays;

import model.FieldKey;

/** The overlay migration (a: the persistence it rebuilds); q decodes the segments of a stored field index. */
public final class y0_2 {
    public final u0_2 a;

    public y0_2(u0_2 persistence) {
        this.a = persistence;
    }

    /** An array-config field is CONTAINS; otherwise order 1 is ASCENDING and any other DESCENDING. */
    public static ArrayList q(IndexProto index) {
        ArrayList segments = new ArrayList();
        for (IndexProto.Field field : index.fields) {
            IndexSegment.Kind kind = field.arrayConfig ? IndexSegment.Kind.CONTAINS
                    : field.order == 1 ? IndexSegment.Kind.ASCENDING : IndexSegment.Kind.DESCENDING;
            segments.add(new IndexSegment(new FieldKey(Arrays.asList(field.fieldPath.split("\\."))), kind));
        }
        return segments;
    }
}
