// Stand-in for the Firestore backend the SDK reaches over gRPC: answers Commit calls, checking each write's
// update-time precondition against the versions it keeps and stamping the written documents with the commit time.
package com.google.firestore.v1;

import app.model.SnapshotVersion;
import app.time.Timestamp;
import com.google.android.gms.common.api.internal.MethodDescriptor;
import com.google.firebase.firestore.FirestoreErrorCode;
import com.google.firebase.firestore.FirebaseFirestoreException;
import grpc.CallFactory;
import grpc.CallSettings;
import java.util.HashMap;
import java.util.Map;
import proto.CommitRequestProto;
import proto.CommitResponseProto;
import proto.WriteProto;

public final class FirestoreBackend implements CallFactory {
    /** Each document's update time, by document name. */
    public final Map<String, SnapshotVersion> versions = new HashMap<>();
    private long clock;

    @Override
    public Call newCall(MethodDescriptor method, CallSettings settings) {
        return (request, response) -> {
            synchronized (this) {
                CommitRequestProto commit = (CommitRequestProto) request;
                for (WriteProto write : commit.writes) {
                    if (write.updateTime != null && !write.updateTime.equals(versions.getOrDefault(write.name, SnapshotVersion.NONE))) {
                        response.setException(new FirebaseFirestoreException("The document changed since it was read: " + write.name, FirestoreErrorCode.FAILED_PRECONDITION));
                        return;
                    }
                }
                SnapshotVersion time = new SnapshotVersion(new Timestamp(0, ++clock));
                for (WriteProto write : commit.writes) {
                    if (!write.verify) {
                        versions.put(write.name, time);
                    }
                }
                response.setResult(new CommitResponseProto(time.timestamp));
            }
        };
    }
}
