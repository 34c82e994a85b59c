package mutations;

import app.model.Document;
import app.model.DocumentKey;
import app.mutation.Mutation;

import java.util.HashSet;
import java.util.Set;

import mask.PathMask;
import model.FieldKey;
import model.ObjectData;
import protos.ProtoValue;

/**
 * A write of the masked fields of a document (all of data's fields when mask is null), done only when the
 * document meets the condition (null: always); fields data holds no value for are left as they are.
 */
public final class PatchEdit extends Mutation {
    public final ObjectData data;
    public final PathMask mask;
    public final EditCondition condition;

    public PatchEdit(DocumentKey key, ObjectData data, PathMask mask, EditCondition condition) {
        super(key);
        this.data = data;
        this.mask = mask;
        this.condition = condition;
    }

    @Override
    public PathMask apply(Document document, PathMask previous) {
        if (condition != null && condition.exists != document.exists()) {
            return previous;
        }
        for (FieldKey path : (Set<FieldKey>) (mask != null ? mask : ObjectData.maskOf(data.fields())).paths) {
            ProtoValue value = data.get(path);
            if (value != null) {
                document.data.set(path, value);
            }
        }
        PathMask changed = super.apply(document, previous);
        if (changed == null || mask == null) {
            return null;
        }
        HashSet paths = new HashSet(changed.paths);
        paths.addAll(mask.paths);
        return new PathMask(paths);
    }
}
