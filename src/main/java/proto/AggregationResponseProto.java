package proto;

import java.util.Map;
import protos.ProtoValue;

/** An aggregation query's answer: its result holds each aggregate's value by the backend's alias. */
public final class AggregationResponseProto {
    private final Result result;

    public AggregationResponseProto(Map<String, ProtoValue> fields) {
        this.result = new Result(fields);
    }

    public Result getResult() {
        return result;
    }

    /** The aggregate values by alias. */
    public static final class Result {
        private final Map<String, ProtoValue> fields;

        Result(Map<String, ProtoValue> fields) {
            this.fields = fields;
        }

        public Map<String, ProtoValue> getFieldsMap() {
            return fields;
        }
    }
}
