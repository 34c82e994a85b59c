package app.collect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SafeParcel writer. A field is a header int then its data: a size below 0xFFFF is packed in the
 * header's high 16 bits, else the header is 0xFFFF0000|id and a size int follows. Null values
 * are not written.
 */
public final class ParcelWriter {
    private ParcelWriter() {}

    public static void writeHeader(Parcel p, int id, int size) {
        if (size >= 0xFFFF) {
            p.writeInt(0xFFFF0000 | id);
            p.writeInt(size);
        } else {
            p.writeInt(size << 16 | id);
        }
    }

    /** Writes a long header with a size to patch; returns where the data starts. */
    public static int beginObject(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    /** Patches the size of the field begun at start. */
    public static void finishObject(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static void writeString(Parcel p, int id, String s) {
        if (s == null) return;
        int start = beginObject(p, id);
        p.writeString(s);
        finishObject(p, start);
    }

    public static void writeParcelable(Parcel p, int id, Parcelable v, int flags) {
        if (v == null) return;
        int start = beginObject(p, id);
        v.writeToParcel(p, flags);
        finishObject(p, start);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel p, int id, T[] a, int flags) {
        if (a == null) return;
        int start = beginObject(p, id);
        p.writeTypedArray(a, flags);
        finishObject(p, start);
    }

    public static void writeStringArray(Parcel p, int id, String[] a) {
        if (a == null) return;
        int start = beginObject(p, id);
        p.writeStringArray(a);
        finishObject(p, start);
    }
}
