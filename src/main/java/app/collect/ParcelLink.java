package app.collect;

/** Parcel form of a date-time, kept as its raw text. */
public final class ParcelLink {
    public final String url;

    public ParcelLink(String url) {
        this.url = url;
    }
}
