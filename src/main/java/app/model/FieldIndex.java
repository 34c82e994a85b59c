/*
 * Bundles a field index's id, collection group, segments and fill state, plus a shared initial
 * state.
 */
package app.model;

import java.util.ArrayList;

/** A field index of a collection group: its id, segments and fill state. */
public final class FieldIndex {
    /**
     * Sequence number 0, with an offset at SnapshotVersion.NONE, a key with no path segments and
     * batch id -1.
     */
    public static final IndexState INITIAL_STATE =
            new IndexState(0, new IndexOffset(SnapshotVersion.NONE, new DocumentKey(new ResourcePath(new ArrayList<>())), -1));

    public final int indexId;
    public final String collectionGroup;
    public final ArrayList segments;
    public final IndexState indexState;

    public FieldIndex(int indexId, String collectionGroup, ArrayList segments, IndexState indexState) {
        this.indexId = indexId;
        this.collectionGroup = collectionGroup;
        this.segments = segments;
        this.indexState = indexState;
    }
}
