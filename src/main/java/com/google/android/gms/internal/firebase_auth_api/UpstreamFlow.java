package com.google.android.gms.internal.firebase_auth_api;

import flows.CollectorAdapter;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/** An upstream flow to collect. */
public final class UpstreamFlow {
    public final Flow upstream;

    public UpstreamFlow(Flow upstream) {
        this.upstream = upstream;
    }

    /** Collects the upstream flow into collector; returns what the upstream's collect returns (the suspension marker or Unit). */
    public Object collect(CollectorAdapter collector, Continuation continuation) {
        return upstream.collect(collector, continuation);
    }
}
