package com.google.crypto.tink.shaded.protobuf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;

public class ProtobufRuntimeTest {
    static final class Proto2Message extends z_2 {
        public f1_2 a() {
            return new f1_2(this, 1);
        }
    }

    static final class Proto3Message extends z_2 {
        public f1_2 a() {
            return new f1_2(this, 0);
        }
    }

    static final class SetMessage extends z_2 {
        public f1_2 a() {
            return new f1_2(this, 2);
        }
    }

    @Test
    public void listGrowsShiftsAndChecksIndexesAndMutability() {
        assertThrows(UnsupportedOperationException.class, () -> e1_2.d.add("x"));
        e1_2 list = (e1_2) e1_2.d.a(0);
        list.add("b");
        list.add(0, "a");
        list.add(2, "c");
        assertEquals("b", list.set(1, "B"));
        assertEquals("a", list.remove(0));
        list.add(1, "x");
        assertEquals(List.of("B", "x", "c"), list);
        assertEquals("Index:3, Size:3", assertThrows(IndexOutOfBoundsException.class, () -> list.get(3)).getMessage());
        assertThrows(IndexOutOfBoundsException.class, () -> list.add(4, "y"));
        assertThrows(IllegalArgumentException.class, () -> list.a(2));
        d0_2 copy = list.a(5);
        copy.add("d");
        assertEquals(3, list.size());
        assertEquals(4, copy.size());
    }

    @Test
    public void boundedByteStringReadsAndCopiesItsSliceOnly() {
        byte[] bytes = {0, 1, 2, 3, 4, 5};
        g_2 slice = new g_2(bytes, 2, 3);
        assertEquals(3, slice.size());
        assertEquals(2, slice.l());
        assertEquals(2, slice.g(0));
        assertEquals(4, slice.m(2));
        byte[] out = new byte[2];
        slice.j(out, 2);
        assertArrayEquals(new byte[] {2, 3}, out);
        assertEquals("Index > length: 3, 3",
                assertThrows(ArrayIndexOutOfBoundsException.class, () -> slice.g(3)).getMessage());
        assertEquals("Index < 0: -1",
                assertThrows(ArrayIndexOutOfBoundsException.class, () -> slice.g(-1)).getMessage());
        assertEquals("End index: 7 >= 6",
                assertThrows(IndexOutOfBoundsException.class, () -> new g_2(bytes, 4, 3)).getMessage());
        assertThrows(IndexOutOfBoundsException.class, () -> new g_2(bytes, -1, 2));
    }

    @Test
    public void schemaIsBuiltOncePerClassFromItsFlags() {
        d1_2 registry = new d1_2();
        w0_2 proto2 = (w0_2) registry.a(Proto2Message.class);
        assertSame(proto2, registry.a(Proto2Message.class));
        assertTrue(proto2.a.a instanceof Proto2Message);
        assertSame(q_2.a, proto2.e);
        assertNull(((w0_2) registry.a(Proto3Message.class)).e);
        assertTrue(registry.a(SetMessage.class) instanceof x0_2);
        // A class that is not a lite message has no info and is not cached.
        assertThrows(IllegalArgumentException.class, () -> registry.a(String.class));
        assertEquals(3, registry.b.size());
    }
}
