package processing;

import app.util.Consumer;

/** The dual surface processor node: its processor receives each output surface. */
public final class DualSurfaceProcessorNode {
    public final Consumer processor;

    public DualSurfaceProcessorNode(Consumer processor) {
        this.processor = processor;
    }
}
