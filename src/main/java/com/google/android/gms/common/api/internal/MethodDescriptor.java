package com.google.android.gms.common.api.internal;

import com.google.firebase.firestore.local.t_2;
import grpc.MethodKind;

/** A remote method: its kind, full name ("service/method"), message marshallers and tracing flag. */
public final class MethodDescriptor {
    public final MethodKind type;
    public final String fullMethodName;
    public final Object requestMarshaller;
    public final Object responseMarshaller;
    public final boolean sampledToLocalTracing;

    public MethodDescriptor(MethodKind type, String fullMethodName, Object requestMarshaller, Object responseMarshaller, boolean sampledToLocalTracing) {
        this.type = type;
        this.fullMethodName = fullMethodName;
        this.requestMarshaller = requestMarshaller;
        this.responseMarshaller = responseMarshaller;
        this.sampledToLocalTracing = sampledToLocalTracing;
    }

    /** A builder: t_2.buildMethod() builds from its slots (a tracing flag, b and c marshallers, d kind, e full name). */
    public static t_2 newBuilder() {
        return new t_2();
    }

    public static String generateFullMethodName(String service, String method) {
        return service + "/" + method;
    }
}
