package grpc;

/** How many messages a method sends each way; UNARY is one request and one response. */
public enum MethodKind {
    UNARY
}
