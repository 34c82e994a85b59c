package app.mutation;

import app.model.Document;
import app.model.DocumentKey;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import mask.PathMask;
import model.FieldKey;
import model.ObjectData;
import mutation.OpResult;
import mutations.FieldEdit;
import mutations.PatchEdit;
import protos.ProtoValue;

/**
 * A pending write of one document: it makes the document exist; its field transforms (FieldEdit) are worked out
 * by the server, whose results replace those fields when the write is acknowledged.
 */
public class Mutation {
    public final DocumentKey key;
    public final List<FieldEdit> transforms = new ArrayList<>();

    public Mutation(DocumentKey key) {
        this.key = key;
    }

    /**
     * Applies this write to the local view of its document; returns the mask of the fields changed so far
     * (null: the whole document), the transformed fields added.
     */
    public PathMask apply(Document document, PathMask mask) {
        document.found = true;
        if (mask == null) {
            return null;
        }
        HashSet paths = new HashSet(mask.paths);
        for (FieldEdit transform : transforms) {
            paths.add(transform.field);
        }
        return new PathMask(paths);
    }

    /** Applies the acknowledged write: the server's transform results, in order, and its commit version. */
    public void applyResult(Document document, OpResult result) {
        apply(document, null);
        Iterator values = result.transformResults.iterator();
        for (FieldEdit transform : transforms) {
            document.data.set(transform.field, (ProtoValue) values.next());
        }
        document.setVersion(result.version);
    }

    /**
     * The write that turns the remote document into this local view: none when the document does not exist or no
     * field changed, else a patch of the masked fields' values (every field's when mask is null).
     */
    public static Mutation overlay(Document document, PathMask mask) {
        if (!document.exists() || mask != null && mask.paths.isEmpty()) {
            return null;
        }
        ObjectData data = new ObjectData();
        PathMask fields = mask != null ? mask : ObjectData.maskOf(document.data.fields());
        for (FieldKey path : (Set<FieldKey>) fields.paths) {
            ProtoValue value = document.data.get(path);
            if (value != null) {
                data.set(path, value);
            }
        }
        return new PatchEdit(document.key, data, mask, null);
    }
}
