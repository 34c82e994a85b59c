package barcode;

/** A numbered value of a scanned code, such as a phone number and its type. */
public final class IdLabel {
    public final int id;
    public final String label;

    public IdLabel(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
