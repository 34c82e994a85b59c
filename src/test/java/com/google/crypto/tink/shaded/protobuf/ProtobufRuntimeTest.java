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
    static final class Proto2Message extends GeneratedMessageLite {
        public RawMessageInfo buildMessageInfo() {
            return new RawMessageInfo(this, 1);
        }
    }

    static final class Proto3Message extends GeneratedMessageLite {
        public RawMessageInfo buildMessageInfo() {
            return new RawMessageInfo(this, 0);
        }
    }

    static final class SetMessage extends GeneratedMessageLite {
        public RawMessageInfo buildMessageInfo() {
            return new RawMessageInfo(this, 2);
        }
    }

    @Test
    public void listGrowsShiftsAndChecksIndexesAndMutability() {
        assertThrows(UnsupportedOperationException.class, () -> ProtobufArrayList.EMPTY_LIST.add("x"));
        ProtobufArrayList list = (ProtobufArrayList) ProtobufArrayList.EMPTY_LIST.mutableCopyWithCapacity(0);
        list.add("b");
        list.add(0, "a");
        list.add(2, "c");
        assertEquals("b", list.set(1, "B"));
        assertEquals("a", list.remove(0));
        list.add(1, "x");
        assertEquals(List.of("B", "x", "c"), list);
        assertEquals("Index:3, Size:3", assertThrows(IndexOutOfBoundsException.class, () -> list.get(3)).getMessage());
        assertThrows(IndexOutOfBoundsException.class, () -> list.add(4, "y"));
        assertThrows(IllegalArgumentException.class, () -> list.mutableCopyWithCapacity(2));
        ProtobufList copy = list.mutableCopyWithCapacity(5);
        copy.add("d");
        assertEquals(3, list.size());
        assertEquals(4, copy.size());
    }

    @Test
    public void boundedByteStringReadsAndCopiesItsSliceOnly() {
        byte[] bytes = {0, 1, 2, 3, 4, 5};
        BoundedByteString slice = new BoundedByteString(bytes, 2, 3);
        assertEquals(3, slice.size());
        assertEquals(2, slice.getOffsetIntoBytes());
        assertEquals(2, slice.byteAt(0));
        assertEquals(4, slice.internalByteAt(2));
        byte[] out = new byte[2];
        slice.copyTo(out, 2);
        assertArrayEquals(new byte[] {2, 3}, out);
        assertEquals("Index > length: 3, 3",
                assertThrows(ArrayIndexOutOfBoundsException.class, () -> slice.byteAt(3)).getMessage());
        assertEquals("Index < 0: -1",
                assertThrows(ArrayIndexOutOfBoundsException.class, () -> slice.byteAt(-1)).getMessage());
        assertEquals("End index: 7 >= 6",
                assertThrows(IndexOutOfBoundsException.class, () -> new BoundedByteString(bytes, 4, 3)).getMessage());
        assertThrows(IndexOutOfBoundsException.class, () -> new BoundedByteString(bytes, -1, 2));
    }

    @Test
    public void schemaIsBuiltOncePerClassFromItsFlags() {
        Protobuf registry = new Protobuf();
        MessageSchema proto2 = (MessageSchema) registry.schemaFor(Proto2Message.class);
        assertSame(proto2, registry.schemaFor(Proto2Message.class));
        assertTrue(proto2.messageInfo.defaultInstance instanceof Proto2Message);
        assertSame(ExtensionSchemas.LITE, proto2.extensionSchema);
        assertNull(((MessageSchema) registry.schemaFor(Proto3Message.class)).extensionSchema);
        assertTrue(registry.schemaFor(SetMessage.class) instanceof MessageSetSchema);
        // A class that is not a lite message has no info and is not cached.
        assertThrows(IllegalArgumentException.class, () -> registry.schemaFor(String.class));
        assertEquals(3, registry.schemaCache.size());
    }
}
