package io.flutter.plugins.localauth;

import java.util.concurrent.atomic.AtomicBoolean;

/** The local_auth plugin: c is set while an authentication is in progress. */
public final class c_2 {
    public final AtomicBoolean c = new AtomicBoolean();
}
