package barcode;

/** An e-mail of a scanned code: its type, address, subject and body. */
public final class ParcelEntryInfo {
    public final int code;
    public final String name;
    public final String kind;
    public final String value;

    public ParcelEntryInfo(int code, String name, String kind, String value) {
        this.code = code;
        this.name = name;
        this.kind = kind;
        this.value = value;
    }
}
