package util;

/** Where ObjectMapper is inside a value: the field path from the root and its depth. */
public final class ValueWrapper {
    public static final ValueWrapper root = new ValueWrapper(null, null, 0);

    public final ValueWrapper parent;
    public final String name;
    public final int depth;

    private ValueWrapper(ValueWrapper parent, String name, int depth) {
        this.parent = parent;
        this.name = name;
        this.depth = depth;
    }

    public ValueWrapper child(String name) {
        return new ValueWrapper(this, name, depth + 1);
    }

    /** The dotted path, empty at the root. */
    @Override
    public String toString() {
        return parent == null ? "" : parent.parent == null ? name : parent + "." + name;
    }
}
