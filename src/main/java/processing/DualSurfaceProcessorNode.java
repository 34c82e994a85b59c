package processing;

/** The dual surface processor node: its processor receives each output surface. */
public final class DualSurfaceProcessorNode {
    public final app.util.Consumer processor;

    public DualSurfaceProcessorNode(app.util.Consumer processor) {
        this.processor = processor;
    }
}
