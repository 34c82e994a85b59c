package common;

/** A link in a singly linked list: the next node or payload, a value and its name. */
public class Node {
    public final int kind;
    public Object link;
    public Object value;
    public String name;

    public Node(int kind) {
        this.kind = kind;
    }
}
