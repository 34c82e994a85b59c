package pipeline;

/** A pipeline expression; not a value user data may hold. */
public abstract class PipelineExpr {
}
