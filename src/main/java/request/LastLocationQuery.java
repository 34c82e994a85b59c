package request;

import android.os.Parcel;
import android.os.Parcelable;

/** Asks for the last known location: its maximum age, granularity, bypass flag and impersonated client. */
public final class LastLocationQuery implements Parcelable {
    public static final Creator<LastLocationQuery> CREATOR = new Creator<LastLocationQuery>() {
        @Override
        public LastLocationQuery createFromParcel(Parcel in) {
            return new LastLocationQuery(in.readLong(), in.readInt(), in.readInt() != 0,
                    in.readParcelable(LastLocationQuery.class.getClassLoader()));
        }

        @Override
        public LastLocationQuery[] newArray(int size) {
            return new LastLocationQuery[size];
        }
    };

    public final long maxAgeMillis;
    public final int granularity;
    public final boolean bypass;
    public final Parcelable impersonation;

    public LastLocationQuery(long maxAgeMillis, int granularity, boolean bypass, Parcelable impersonation) {
        this.maxAgeMillis = maxAgeMillis;
        this.granularity = granularity;
        this.bypass = bypass;
        this.impersonation = impersonation;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(maxAgeMillis);
        out.writeInt(granularity);
        out.writeInt(bypass ? 1 : 0);
        out.writeParcelable(impersonation, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
