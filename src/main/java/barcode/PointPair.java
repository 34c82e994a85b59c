package barcode;

/** A geo point of a scanned code. */
public final class PointPair {
    public final double x;
    public final double y;

    public PointPair(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
