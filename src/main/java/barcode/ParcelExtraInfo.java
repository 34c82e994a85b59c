package barcode;

/** An address of a scanned code: its type and lines. */
public final class ParcelExtraInfo {
    public final int level;
    public final String[] names;

    public ParcelExtraInfo(int level, String[] names) {
        this.level = level;
        this.names = names;
    }
}
