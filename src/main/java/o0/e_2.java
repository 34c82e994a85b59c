package o0;

/** The dual surface processor node: its processor (a) receives each output surface. */
public final class e_2 {
    public final app.util.Consumer a;

    public e_2(app.util.Consumer processor) {
        this.a = processor;
    }
}
