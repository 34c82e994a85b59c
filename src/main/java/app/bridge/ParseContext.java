package app.bridge;

import java.util.ArrayList;
import model.FieldKey;
import mutation.FieldValueEntry;

/**
 * Where the parse is: its state, the field path (null inside arrays, where no path or transform is recorded) and
 * whether the value is an array element (arrayAllowed).
 */
public class ParseContext {
    public final ParseState state;
    public final FieldKey path;
    public final boolean arrayAllowed;

    public ParseContext(ParseState state, FieldKey path, boolean arrayAllowed) {
        this.state = state;
        this.path = path;
        this.arrayAllowed = arrayAllowed;
    }

    /** Sets, merge sets and updates write; query arguments do not. */
    public boolean isWrite() {
        return state.mode == ParseMode.Set || state.mode == ParseMode.MergeSet || state.mode == ParseMode.Update;
    }

    public void addToMask(FieldKey field) {
        state.mask.add(field);
    }

    public void addTransform(FieldKey field, Object op) {
        ((ArrayList) state.payload).add(new FieldValueEntry(field, op));
    }

    /** The context of the field at this path plus field; each segment of the new path is checked. */
    public ParseContext childFor(FieldKey field) {
        FieldKey childPath = path;
        if (childPath != null) for (String segment : field.segments) childPath = childPath.append(segment);
        ParseContext child = new ParseContext(state, childPath, false);
        if (childPath != null) for (String segment : childPath.segments) child.enterKey(segment);
        return child;
    }

    /** Checks a field name: never empty, and in writes not of the reserved form __name__. */
    public void enterKey(String key) {
        if (key.isEmpty()) throw createError("Document fields must not be empty");
        if (isWrite() && key.startsWith("__") && key.endsWith("__")) {
            throw createError("Document fields cannot begin and end with \"__\"");
        }
    }

    /** "Invalid data. " + reason, naming the field when the path is known and not the root. */
    public RuntimeException createError(String reason) {
        String field = path == null || path.isEmpty() ? "" : " (found in field " + path.canonicalString() + ")";
        return new IllegalArgumentException("Invalid data. " + reason + field);
    }
}
