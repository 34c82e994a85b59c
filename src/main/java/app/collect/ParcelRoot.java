/*
 * Gathers what is known about one scanned barcode: raw bytes, two texts, format and flags, corner
 * points, and one slot for each typed value form. It only stores what it is given. Which typed
 * slots are filled, and whether several are filled together, is decided by the code that builds
 * it.
 */
package app.collect;

import android.graphics.Point;

/** Parcel form of a scanned barcode: raw bytes, texts, corner points and the typed value parts (each may be null). */
public final class ParcelRoot {
    public final byte[] payload;
    public final String label, description;
    public final int format, flags;
    public final Point[] points;
    public final ParcelPoint range;
    public final StringPair boundsPair;
    public final ParcelUrl url;
    public final ParcelAnchor anchor;
    public final ParcelEntry entry;
    public final ParcelItem item;
    public final ParcelLocation place;
    public final ParcelPayload details;
    public final ParcelDetail detailed;

    /**
     * Each argument is assigned directly, so the payload and points arrays are shared with the
     * caller rather than copied. Later writes to those arrays by the caller show through here.
     */
    public ParcelRoot(byte[] payload, String label, String description, int format, int flags, Point[] points,
            ParcelPoint range, StringPair boundsPair, ParcelUrl url, ParcelAnchor anchor, ParcelEntry entry,
            ParcelItem item, ParcelLocation place, ParcelPayload details, ParcelDetail detailed) {
        this.payload = payload;
        this.label = label;
        this.description = description;
        this.format = format;
        this.flags = flags;
        this.points = points;
        this.range = range;
        this.boundsPair = boundsPair;
        this.url = url;
        this.anchor = anchor;
        this.entry = entry;
        this.item = item;
        this.place = place;
        this.details = details;
        this.detailed = detailed;
    }
}
