package proto;

import com.google.protobuf.MessageBuilder;
import java.util.ArrayList;

/** A commit request: the database and its writes, applied together or not at all. */
public final class CommitRequestProto {
    private static final CommitRequestProto DEFAULT = new CommitRequestProto();

    public String database = "";
    public final ArrayList<WriteProto> writes = new ArrayList<>();

    public static CommitRequestProto getDefaultInstance() {
        return DEFAULT;
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new CommitRequestProto()) {
            @Override
            protected Object copy(Object message) {
                CommitRequestProto copy = new CommitRequestProto();
                copy.database = ((CommitRequestProto) message).database;
                copy.writes.addAll(((CommitRequestProto) message).writes);
                return copy;
            }
        };
    }

    public static void setDatabase(CommitRequestProto message, String database) {
        message.database = database;
    }

    public static void addWrite(CommitRequestProto message, WriteProto write) {
        message.writes.add(write);
    }
}
