package proto;

import com.google.android.gms.common.api.internal.MethodDescriptor;

/** The backend's method descriptors, each built once on first use. */
public final class FirestoreStub {
    public static volatile MethodDescriptor commitMethod;

    private FirestoreStub() {}
}
