package common;

import android.os.Parcel;
import android.os.Parcelable;

/** Telemetry a client logs: the API it called and how long the call took. */
public class TelemetryRecord implements Parcelable {
    public final int api;
    public final long durationMillis;

    public TelemetryRecord(int api, long durationMillis) {
        this.api = api;
        this.durationMillis = durationMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(api);
        dest.writeLong(durationMillis);
    }
}
