package app.bridge;

import app.model.Document;
import model.FieldKey;
import protos.ProtoValue;

/** A query filter on one document field: the field, the operator and the value compared with. */
public abstract class QueryFilter {
    public final FieldKey field;
    public final QueryOperator operator;
    public final ProtoValue value;

    public QueryFilter(FieldKey field, QueryOperator operator, ProtoValue value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }

    /** Whether the document passes the filter. */
    public abstract boolean matches(Document document);
}
