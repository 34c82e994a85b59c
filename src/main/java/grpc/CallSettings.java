package grpc;

/** What every call carries: the auth token (null once invalidated). */
public final class CallSettings {
    public String authToken;

    public CallSettings(String authToken) {
        this.authToken = authToken;
    }
}
