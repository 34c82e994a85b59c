package proto;

/** The backend's method descriptors, each built once on first use. */
public final class FirestoreStub {
    public static volatile com.google.android.gms.common.api.internal.MethodDescriptor commitMethod;

    private FirestoreStub() {}
}
