package firelog;

/** The component that the Firelog-enabled factory yields; the int is passed by callers, nothing reads it. */
public final class FirelogComponent {
    public FirelogComponent(int kind) {
    }
}
