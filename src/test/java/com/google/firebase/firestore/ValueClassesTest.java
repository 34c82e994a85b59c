package com.google.firebase.firestore;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import model.FieldKey;
import org.junit.Test;

public class ValueClassesTest {
    private static FieldPath path(String name) {
        return new FieldPath(new FieldKey(List.of(name)));
    }

    @Test
    public void setOptionsMergeAndMaskRules() {
        SetOptions a = SetOptions.fromFieldPaths(new ArrayList<>(List.of(path("x"), path("y"), path("x"))));
        assertTrue(a.merge);
        assertEquals(2, a.fieldMask.paths.size());
        SetOptions b = SetOptions.fromFieldPaths(new ArrayList<>(List.of(path("y"), path("x"))));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(SetOptions.MERGE, SetOptions.OVERWRITE);
        assertEquals(31, SetOptions.MERGE.hashCode());
        assertThrows(IllegalArgumentException.class, () -> new SetOptions(false, a.fieldMask));
    }

    @Test
    public void snapshotMetadataComparesFlags() {
        assertEquals(new SnapshotMetadata(true, false), new SnapshotMetadata(true, false));
        assertNotEquals(new SnapshotMetadata(true, false), new SnapshotMetadata(false, true));
        assertEquals(31, new SnapshotMetadata(true, false).hashCode());
        assertEquals("SnapshotMetadata{hasPendingWrites=false, isFromCache=true}", new SnapshotMetadata(false, true).toString());
    }
}
