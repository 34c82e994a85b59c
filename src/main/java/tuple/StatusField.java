package tuple;

/** A key and its value. */
public final class StatusField {
    public final String key;
    public final Object value;

    public StatusField(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
