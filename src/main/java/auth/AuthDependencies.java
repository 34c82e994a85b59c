package auth;

import app.util.Supplier;

/** The auth component's dependencies: App Check and heartbeat providers. */
public final class AuthDependencies {
    public final Supplier appCheckProvider;
    public final Supplier heartbeatProvider;

    public AuthDependencies(Supplier appCheck, Supplier heartbeat) {
        this.appCheckProvider = appCheck;
        this.heartbeatProvider = heartbeat;
    }
}
