package clients;

import com.google.android.gms.common.internal.a_2;

/** The Play services API the app calls through its client. */
public class ApiClient extends com.google.android.gms.common.api.f_2 {
    public ApiClient(a_2 client) {
        super(client);
    }
}
