package app.collect;

/** Parcel form of a Wi-Fi network: its name, password and encryption rank. */
public final class ParcelAnchor {
    public final String label, value;
    public final int rank;

    public ParcelAnchor(String label, String value, int rank) {
        this.label = label;
        this.value = value;
        this.rank = rank;
    }
}
