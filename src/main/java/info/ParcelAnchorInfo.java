package info;

/** The Wi-Fi values of a scanned code: encryption type, network name and password. */
public final class ParcelAnchorInfo {
    public final int rank;
    public final String label;
    public final String value;

    public ParcelAnchorInfo(int rank, String label, String value) {
        this.rank = rank;
        this.label = label;
        this.value = value;
    }
}
