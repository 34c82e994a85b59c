package app.collect;

/** Parcel form of a URL bookmark: its title and address. */
public final class ParcelUrl {
    public final String code, url;

    public ParcelUrl(String code, String url) {
        this.code = code;
        this.url = url;
    }
}
