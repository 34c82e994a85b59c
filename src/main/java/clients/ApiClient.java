package clients;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.BaseGmsClient;

/** The Play services API the app calls through its client. */
public class ApiClient extends GoogleApi {
    public ApiClient(BaseGmsClient client) {
        super(client);
    }
}
