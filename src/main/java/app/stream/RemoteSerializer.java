package app.stream;

import app.mutation.Mutation;
import mutation.VerifyOp;
import proto.WriteProto;

/** Encodes for the backend: a document's name is the database name, "/documents/" and the document's path. */
public final class RemoteSerializer {
    public final String databaseName;

    public RemoteSerializer(String databaseName) {
        this.databaseName = databaseName;
    }

    /** A write of the mutation's document; a VerifyOp is a verify with its version as the precondition. */
    public WriteProto encodeMutation(Mutation mutation) {
        String name = databaseName + "/documents/" + mutation.key.path.canonicalString();
        if (mutation instanceof VerifyOp) {
            return new WriteProto(name, true, ((VerifyOp) mutation).version);
        }
        return new WriteProto(name, false, null);
    }
}
