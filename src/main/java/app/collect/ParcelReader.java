package app.collect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads one SafeParcel object written by ParcelWriter: the constructor notes where each field
 * starts (ids above 15 are skipped), the getters seek to a field (absent: null, 0 or false), and
 * end() leaves the parcel after the object.
 */
public final class ParcelReader {
    private final Parcel p;
    private final int[] at = new int[16];
    private final int end;

    public ParcelReader(Parcel p) {
        this.p = p;
        int h = p.readInt();
        end = size(h) + p.dataPosition();
        while (p.dataPosition() < end) {
            h = p.readInt();
            int n = size(h), id = h & 0xFFFF;
            if (id < at.length) at[id] = p.dataPosition();
            p.setDataPosition(p.dataPosition() + n);
        }
    }

    private int size(int h) {
        return (h & 0xFFFF0000) == 0xFFFF0000 ? p.readInt() : h >>> 16;
    }

    private boolean seek(int id) {
        if (at[id] == 0) return false;
        p.setDataPosition(at[id]);
        return true;
    }

    public String string(int id) {
        return seek(id) ? p.readString() : null;
    }

    public int integer(int id) {
        return seek(id) ? p.readInt() : 0;
    }

    public boolean bool(int id) {
        return integer(id) != 0;
    }

    public String[] strings(int id) {
        return seek(id) ? p.createStringArray() : null;
    }

    public <T> T parcelable(int id, Parcelable.Creator<T> c) {
        return seek(id) ? c.createFromParcel(p) : null;
    }

    public <T> T[] typedArray(int id, Parcelable.Creator<T> c) {
        return seek(id) ? p.createTypedArray(c) : null;
    }

    public <T> T end(T value) {
        p.setDataPosition(end);
        return value;
    }
}
