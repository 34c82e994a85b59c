package nodes;

import common.Node;

/** A node that is printed even when its value is null. */
public class ValueNode extends Node {
    public ValueNode(int kind) {
        super(kind);
    }
}
