/*
 * Runs ArrayFilter.matches against a document that holds at most one field, tags, for
 * array-contains-any, array-contains and not-in. Each case pairs an operator with its own kind
 * number, and a null field argument leaves tags missing from the document.
 */
package app.bridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.model.Document;
import java.util.ArrayList;
import java.util.List;
import model.FieldKey;
import model.ObjectData;
import org.junit.Test;
import protos.ArrayValue;
import protos.ProtoValue;

public class ArrayFilterTest {
    private static final FieldKey TAGS = new FieldKey(List.of("tags"));

    /**
     * Wraps each argument in a ProtoValue and the list in an ArrayValue, so array(2L, "x") holds
     * two elements.
     */
    private static ProtoValue array(Object... values) {
        List<ProtoValue> list = new ArrayList<>();
        for (Object v : values) {
            list.add(new ProtoValue(v));
        }
        return new ProtoValue(new ArrayValue(list));
    }

    private static boolean matches(int kind, QueryOperator op, ProtoValue filter, ProtoValue field) {
        ObjectData data = new ObjectData();
        // Leaving the field unset, rather than storing a null value, is how these tests model a
        // missing field.
        if (field != null) {
            data.set(TAGS, field);
        }
        return new ArrayFilter(TAGS, op, filter, kind).matches(new Document(null, data));
    }

    @Test
    public void arrayContainsAnyNeedsOneSharedElement() {
        ProtoValue filter = array(2L, "x");
        assertTrue(matches(0, QueryOperator.ARRAY_CONTAINS_ANY, filter, array(1L, "x")));
        assertFalse(matches(0, QueryOperator.ARRAY_CONTAINS_ANY, filter, array(1L, 3L)));
        // A plain value that equals a filter element still fails, because the field must be an
        // array.
        assertFalse(matches(0, QueryOperator.ARRAY_CONTAINS_ANY, filter, new ProtoValue("x")));
        assertFalse(matches(0, QueryOperator.ARRAY_CONTAINS_ANY, filter, null));
    }

    @Test
    public void arrayContainsLooksForTheValue() {
        ProtoValue x = new ProtoValue("x");
        assertTrue(matches(1, QueryOperator.ARRAY_CONTAINS, x, array("y", "x")));
        assertFalse(matches(1, QueryOperator.ARRAY_CONTAINS, x, array("y")));
        // The filter value itself, not wrapped in an array, does not match.
        assertFalse(matches(1, QueryOperator.ARRAY_CONTAINS, x, x));
        assertFalse(matches(1, QueryOperator.ARRAY_CONTAINS, x, null));
    }

    @Test
    public void notInSkipsListedMissingAndNullValues() {
        ProtoValue filter = array(1L, 2L);
        assertTrue(matches(2, QueryOperator.NOT_IN, filter, new ProtoValue(3L)));
        assertFalse(matches(2, QueryOperator.NOT_IN, filter, new ProtoValue(1L)));
        assertFalse(matches(2, QueryOperator.NOT_IN, filter, null));
        // A present null value is treated like a missing one.
        assertFalse(matches(2, QueryOperator.NOT_IN, filter, new ProtoValue(null)));
        // A null in the filter array matches nothing.
        assertFalse(matches(2, QueryOperator.NOT_IN, array(1L, null), new ProtoValue(3L)));
    }
}
