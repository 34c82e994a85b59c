package app.bridge;

import java.util.List;
import mask.PathMask;
import model.ObjectData;

/** Parsed user data: the fields to write, the field mask (null for a full set) and the field transforms. */
public final class ParsedData {
    public final ObjectData data;
    public final PathMask fieldMask;
    public final List fieldTransforms;

    public ParsedData(ObjectData data, PathMask fieldMask, List fieldTransforms) {
        this.data = data;
        this.fieldMask = fieldMask;
        this.fieldTransforms = fieldTransforms;
    }
}
