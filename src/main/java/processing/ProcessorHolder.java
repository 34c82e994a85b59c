package processing;

/** A surface processor and the renderer node that draws for it. */
public class ProcessorHolder {
    public final ProcessorNode node;

    public ProcessorHolder(ProcessorNode node) {
        this.node = node;
    }
}
