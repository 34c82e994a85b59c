package com.google.firebase.firestore.local;

import app.indexproto.IndexProto;
import app.model.IndexSegment;

import java.util.ArrayList;
import java.util.Arrays;

import model.FieldKey;

/** The overlay migration (db: the persistence it rebuilds); decodeSegments decodes the segments of a stored field index. */
public final class OverlayMigration {
    public final SQLitePersistence db;

    public OverlayMigration(SQLitePersistence persistence) {
        this.db = persistence;
    }

    /** An array-config field is CONTAINS; otherwise order 1 is ASCENDING and any other DESCENDING. */
    public static ArrayList decodeSegments(IndexProto index) {
        ArrayList segments = new ArrayList();
        for (IndexProto.Field field : index.fields) {
            IndexSegment.Kind kind = field.arrayConfig ? IndexSegment.Kind.CONTAINS
                    : field.order == 1 ? IndexSegment.Kind.ASCENDING : IndexSegment.Kind.DESCENDING;
            segments.add(new IndexSegment(new FieldKey(Arrays.asList(field.fieldPath.split("\\."))), kind));
        }
        return segments;
    }
}
