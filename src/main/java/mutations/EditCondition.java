package mutations;

/** A write's precondition: the document must exist (or must not). */
public final class EditCondition {
    public final boolean exists;

    private EditCondition(boolean exists) {
        this.exists = exists;
    }

    public static EditCondition of(boolean exists) {
        return new EditCondition(exists);
    }
}
