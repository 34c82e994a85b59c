package io.flutter.plugins.localauth;

import java.util.concurrent.atomic.AtomicBoolean;

/** The local_auth plugin: authInProgress is set while an authentication is in progress. */
public final class LocalAuthPlugin {
    public final AtomicBoolean authInProgress = new AtomicBoolean();
}
