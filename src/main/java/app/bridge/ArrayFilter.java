/*
 * Tests whether a document matches a filter whose operand is an array. It reads the document's
 * value at field and checks it against value with ValueChecks.contains, and kind picks one of
 * three tests. The result depends only on the document and the final fields set in the
 * constructor.
 */
package app.bridge;

import java.util.Iterator;

import model.FieldKey;
import app.model.Document;
import model.ValueChecks;

import protos.ProtoValue;

/**
 * Filters that compare a document field against an array value; {@code kind} selects the comparison.
 */
public final class ArrayFilter extends QueryFilter {
    public final int kind;

    public ArrayFilter(FieldKey field, QueryOperator operator, ProtoValue value, int kind) {
        super(field, operator, value);
        this.kind = kind;
    }

    @Override
    public final boolean matches(Document document) {
        boolean found;
        boolean matched = false;
        switch (this.kind) {
            // Kind 0 matches when the field holds an array and at least one of its elements
            // appears in the filter's array. For example, field [1, 5] against filter [5, 9]
            // matches on 5, while a missing or non-array field gives false.
            case 0:
                ProtoValue fieldValue = document.data.get(this.field);
                found = false;
                if (ValueChecks.isArray(fieldValue)) {
                    Iterator it = fieldValue.arrayValue().values().iterator();
                    while (it.hasNext()) {
                        if (ValueChecks.contains(this.value.arrayValue(), (ProtoValue) it.next())) {
                            found = true;
                            break;
                        }
                    }
                }
                if (found) {
                    matched = true;
                }
                return matched;
            // Kind 1 matches when the field holds an array that contains the filter value itself,
            // so field [1, 5] with value 5 matches.
            case 1:
                ProtoValue arrayField = document.data.get(this.field);
                return ValueChecks.isArray(arrayField) && ValueChecks.contains(arrayField.arrayValue(), this.value);
            // Any other kind matches only when the field is present, not null, and absent from the
            // filter's array. If the filter's array itself holds null, no document matches.
            default:
                ProtoValue filterValue = this.value;
                if (!ValueChecks.contains(filterValue.arrayValue(), ValueChecks.NULL_VALUE)) {
                    ProtoValue candidate = document.data.get(this.field);
                    if (candidate != null && !candidate.isNullValue() && !ValueChecks.contains(filterValue.arrayValue(), candidate)) {
                        matched = true;
                        break;
                    }
                }
                break;
        }
        return matched;
    }
}
