package app.collect;

/** Parcel form of a geo point. */
public final class ParcelPoint {
    public final double x, y;

    public ParcelPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
