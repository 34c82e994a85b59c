package app.collect;

import com.google.android.gms.common.api.Status;

/** Auth failure messages as statuses. */
public final class AuthErrors {
    /** 17499 is Firebase Auth's internal-error code; the message is kept. */
    public static Status toStatus(String message) {
        return new Status(17499, message);
    }
}
