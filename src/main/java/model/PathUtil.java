package model;

import collection.FieldSet;
import java.util.TreeMap;

/** Document key sets: the empty one, which insert grows into new sets. */
public final class PathUtil {
    public static final FieldSet emptyKeys = new FieldSet(new TreeMap());

    private PathUtil() {
    }
}
