/*
 * Exercises PluginBridge as the parser of write data for the database p/(default). Set, merge and
 * update parsing produce field values, a field mask and an ordered list of field transforms.
 * Malformed input throws IllegalArgumentException with a message naming the field at fault. Two
 * more tests build PluginBridge over other objects. Over a StateHolder, computeFieldSet returns
 * either an active limbo document key or the union of the synced keys of the queries for an id.
 * Over a LocaleHolder, it looks up localized strings and leaves the context locale unchanged.
 */
package platform.bridge;

import static org.junit.Assert.*;

import android.content.Context;
import app.bridge.*;
import com.google.firebase.firestore.*;
import java.util.*;
import locale.LocaleHolder;
import mask.PathMask;
import model.DocumentKey;
import model.FieldKey;
import model.PathUtil;
import mutation.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.function.ThrowingRunnable;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import protos.ArrayValue;
import protos.ProtoValue;

@RunWith(RobolectricTestRunner.class)
public class PluginBridgeFirestoreTest {
    /**
     * The database identity that document references must match; a reference to any other database
     * is refused.
     */
    private final DocumentKey db = new DocumentKey("p", "(default)");
    private final PluginBridge bridge = new PluginBridge(db, 0);

    public static class Pet {
        public int getAge() { return 3; }
    }

    /**
     * Turns a dotted string into the field key used as the ParsedData map key, in masks and in
     * transforms.
     */
    private static FieldKey path(String dotted) { return FieldPath.a(dotted).a; }

    private static Object value(ParsedData parsed, String field) { return parsed.data.get(path(field)).value; }

    /**
     * Builds an insertion-ordered map from alternating key and value arguments; an odd count
     * throws ArrayIndexOutOfBoundsException when it reads the value for the last key.
     */
    private static Map<Object, Object> map(Object... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    /**
     * Returns the message of the IllegalArgumentException the call must throw; assertThrows fails
     * the test if nothing or another type is thrown.
     */
    private static String error(ThrowingRunnable call) {
        return assertThrows(IllegalArgumentException.class, call).getMessage();
    }

    @Test
    public void setParsesValuesAndSentinels() {
        DocumentReference ref = new DocumentReference("kids/a", new FirebaseFirestore(db));
        // In the parsed result, nested maps flatten to dotted paths, and the empty map at a.e is
        // kept as an empty map. The float 2.5f becomes the double 2.5, ints become longs, and a
        // bean is read through its getter. Each sentinel is taken out of the data and turned into
        // a transform.
        ParsedData set = bridge.parseSetData(map("a", map("b", 1, "e", map()), "l", Arrays.asList("x", 2.5f), "pet", new Pet(), "r", ref,
                "t", new ServerTimestampFieldValue(), "u", new ArrayUnionFieldValue(List.of(1)), "v", new ArrayRemoveFieldValue(List.of("y")), "n", new NumericIncrementFieldValue(2)));
        assertEquals(1L, value(set, "a.b"));
        assertEquals(Map.of(), value(set, "a.e"));
        assertEquals(new ArrayValue(List.of(new ProtoValue("x"), new ProtoValue(2.5))), value(set, "l"));
        assertEquals(3L, value(set, "pet.age"));
        assertSame(ref, value(set, "r"));
        // Transforms follow the map's insertion order: t, u, v, then n.
        List<FieldValueEntry> t = set.fieldTransforms;
        assertEquals(path("t"), t.get(0).path);
        assertEquals(TransformKinds.SERVER_TIMESTAMP, t.get(0).op);
        assertEquals(List.of(new ProtoValue(1L)), ((ArrayUnion) t.get(1).op).elements);
        assertEquals(List.of(new ProtoValue("y")), ((ArrayRemove) t.get(2).op).elements);
        assertEquals(new ProtoValue(2L), ((NestedValue) t.get(3).op).operand);
    }

    @Test
    public void mergeMaskIsCollectedOrChecked() {
        // Without a mask, the mask is every leaf path written, delete sentinels included; the
        // nested map a contributes a.b rather than a.
        assertEquals(Set.of(path("a.b"), path("d")), bridge.parseMergeData(map("a", map("b", 1), "d", new DeleteFieldValue()), null).fieldMask.paths);
        Object data = map("a", map("b", 1), "c", 2, "t", new ServerTimestampFieldValue());
        // With an explicit mask, only a is kept, and the server timestamp at t is dropped because
        // t is outside the mask.
        ParsedData masked = bridge.parseMergeData(data, new PathMask(new HashSet<>(List.of(path("a")))));
        assertEquals(Set.of(path("a")), masked.fieldMask.paths);
        assertTrue(masked.fieldTransforms.isEmpty());
        // Each mask path must occur in the input data, or parsing fails.
        assertEquals("Field 'x' is specified in your field mask but not in your input data.",
                error(() -> bridge.parseMergeData(data, new PathMask(new HashSet<>(List.of(path("x")))))));
    }

    @Test
    public void updateTakesTopLevelDeletesOnly() {
        // Arguments alternate between path and value: a dotted string names a nested path, and a
        // FieldPath is used as given. The delete at gone joins the mask but writes no value, and
        // the timestamp at c becomes a transform that is not in the mask.
        ParsedData update = bridge.parseUpdateData(new ArrayList<>(List.of("a.b", 1, "gone", new DeleteFieldValue(), new FieldPath(path("c")), new ServerTimestampFieldValue())));
        assertEquals(1L, value(update, "a.b"));
        assertEquals(Set.of(path("a.b"), path("gone")), update.fieldMask.paths);
        assertEquals(path("c"), ((FieldValueEntry) update.fieldTransforms.get(0)).path);
        // A delete nested inside a map value is refused even in update.
        assertEquals("Invalid data. FieldValue.delete() can only appear at the top level of your update data (found in field a.b)",
                error(() -> bridge.parseUpdateData(new ArrayList<>(List.of("a", map("b", new DeleteFieldValue()))))));
    }

    @Test
    public void argumentsNestArraysOnlyInArrayMode() {
        List<Object> nested = List.of(List.of(1));
        // With true, nested lists are accepted and converted element by element; with false, the
        // same input fails.
        assertEquals(new ProtoValue(new ArrayValue(List.of(new ProtoValue(new ArrayValue(List.of(new ProtoValue(1L))))))),
                bridge.parseMergeEntry(true, nested));
        assertEquals("Invalid data. Nested arrays are not supported", error(() -> bridge.parseMergeEntry(false, nested)));
        assertEquals("Invalid data. FieldValue.increment() can only be used with set() and update() (found in field n)",
                error(() -> bridge.parseMergeEntry(false, map("n", new NumericIncrementFieldValue(1)))));
    }

    @Test
    public void badWriteDataIsRefused() {
        DocumentReference other = new DocumentReference("kids/a", new FirebaseFirestore(new DocumentKey("q", "other")));
        // Each case refuses one kind of bad input: a non-String key, an array transform inside a
        // list, a reference to another database, a type with no conversion such as Short, and a
        // delete in a plain set.
        assertEquals("Invalid data. Non-String Map key (1) is not allowed (found in field m)", error(() -> bridge.parseSetData(map("m", map(1, "x")))));
        assertEquals("Invalid data. FieldValue.arrayUnion() is not currently supported inside arrays",
                error(() -> bridge.parseSetData(map("l", List.of(new ArrayUnionFieldValue(List.of()))))));
        assertEquals("Invalid data. Document reference is for database q/other but should be for database p/(default) (found in field r)",
                error(() -> bridge.parseSetData(map("r", other))));
        assertEquals("Invalid data. Unsupported type: java.lang.Short (found in field s)", error(() -> bridge.parseSetData(map("s", (short) 1))));
        assertEquals("Invalid data. FieldValue.delete() can only be used with update() and set() with SetOptions.merge() (found in field d)",
                error(() -> bridge.parseSetData(map("d", new DeleteFieldValue()))));
    }

    @Test
    public void remoteKeysAreLimboKeyOrSyncedUnion() {
        StateHolder holder = new StateHolder();
        StateMaps maps = holder.getStateMaps();
        Query q1 = new Query(null), q2 = new Query(null);
        // q1 and q2 share key b, and the third query for id 1 has no entry in maps.entries, so it
        // adds no keys.
        maps.entries.put(q1, new TypedEntry(new SyncedView(PathUtil.emptyKeys.insert("a").insert("b"))));
        maps.entries.put(q2, new TypedEntry(new SyncedView(PathUtil.emptyKeys.insert("c").insert("b"))));
        maps.keysByDocument.put(1, List.of(q1, q2, new Query(null)));
        DocumentEntry limbo = new DocumentEntry("z");
        maps.documentEntries.put(1, limbo);
        PluginBridge sync = new PluginBridge(holder, 0);
        // Without an active limbo entry the result is the union of both views, with b appearing
        // once.
        assertEquals(List.of("a", "b", "c"), List.copyOf(sync.computeFieldSet(1).map.keySet()));
        // Once the limbo entry is active, its key alone replaces the union; an id with no mapping
        // gives an empty result.
        limbo.active = true;
        assertEquals(List.of("z"), List.copyOf(sync.computeFieldSet(1).map.keySet()));
        assertTrue(sync.computeFieldSet(2).map.isEmpty());
    }

    @Test
    public void localizedStringWithAndWithoutLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        Locale before = context.getResources().getConfiguration().getLocales().get(0);
        PluginBridge strings = new PluginBridge(new LocaleHolder(context), 0);
        // The default lookup and the de_DE lookup give the same text here, and an unknown name
        // gives null. The last assertion checks that the context's first locale is the same
        // afterwards.
        assertEquals("Application bloquée", strings.getLocalizedString("block_title", null));
        assertEquals("Application bloquée", strings.getLocalizedString("block_title", "de_DE"));
        assertNull(strings.getLocalizedString("no_such_string", "de"));
        assertEquals(before, context.getResources().getConfiguration().getLocales().get(0));
    }
}
