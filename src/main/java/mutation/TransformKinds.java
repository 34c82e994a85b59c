package mutation;

/** Transforms that take no operand. */
public enum TransformKinds {
    SERVER_TIMESTAMP
}
