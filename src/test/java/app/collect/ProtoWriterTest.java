package app.collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import encoding.EncodingError;
import encoding.FieldSpec;
import encoding.SchemaWriter;
import encoding.ValueWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import org.junit.Test;

import util.ProtoErrors;

public class ProtoWriterTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final HashMap objectEncoders = new HashMap();
    private final HashMap valueEncoders = new HashMap();
    private final ProtoWriter writer = new ProtoWriter(out, objectEncoders, valueEncoders, UnsupportedEncoder3.INSTANCE);

    private static FieldSpec field(int tag, SchemaWriterType encoding) {
        return new FieldSpec(ProtoErrors.immutableMap(ProtoErrors.propertyMap(ProtoMessage.class, new ProtoFieldTag(tag, encoding))), "f" + tag);
    }

    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) result[i] = (byte) values[i];
        return result;
    }

    @Test
    public void writesScalarsByTheirIntEncoding() throws IOException {
        FieldSpec plain = field(1, SchemaWriterType.DEFAULT);
        writer.add(plain, "hé").add(plain, 300).add(plain, true).add(plain, new byte[] {7});
        writer.add(field(2, SchemaWriterType.SIGNED), -2).add(field(2, SchemaWriterType.SIGNED), -1L);
        writer.add(field(3, SchemaWriterType.FIXED), 1).add(field(3, SchemaWriterType.FIXED), 2L);
        // Defaults are skipped by the public entry points.
        writer.add(plain, "").add(plain, 0).add(plain, false).add(plain, 0.0);
        assertArrayEquals(bytes(0x0a, 3, 'h', 0xc3, 0xa9, 0x08, 0xac, 0x02, 0x08, 1, 0x0a, 1, 7,
                0x10, 3, 0x10, 1, 0x1d, 1, 0, 0, 0, 0x19, 2, 0, 0, 0, 0, 0, 0, 0), out.toByteArray());
    }

    @Test
    public void writesCollectionsMapsEnumsAndEncodedObjects() throws IOException {
        objectEncoders.put(FormatMessage.class, FormatEncoder.INSTANCE);
        valueEncoders.put(UUID.class, (ValueWriter) (value, context) -> ((ValueContext) context).add(value.toString().substring(0, 2)));
        FieldSpec plain = field(1, SchemaWriterType.DEFAULT);
        writer.add(plain, Arrays.asList(0, 5));
        writer.add(plain, Collections.singletonMap("k", 1));
        writer.add(field(4, SchemaWriterType.DEFAULT), new FormatMessage(5));
        writer.add(plain, UUID.fromString("ab000000-0000-0000-0000-000000000000"));
        writer.add(plain, SchemaWriterType.FIXED);
        assertArrayEquals(bytes(0x08, 0, 0x08, 5, 0x0a, 5, 0x0a, 1, 'k', 0x10, 1, 0x22, 2, 0x08, 5,
                0x0a, 2, 'a', 'b', 0x08, 2), out.toByteArray());
    }

    @Test
    public void refusesFieldsWithoutTagAndValuesWithoutEncoder() {
        assertThrows(EncodingError.class, () -> writer.add(new FieldSpec(new HashMap(), "bare"), 1));
        EncodingError error = assertThrows(EncodingError.class, () -> writer.add(field(1, SchemaWriterType.DEFAULT), new Object()));
        assertEquals("Couldn't find encoder for type java.lang.Object", error.getMessage());
        assertEquals(0, out.size());
        SchemaWriter[] unsupported = {ClassRegistrationSetOne.INSTANCE, ClassRegistrationSetTwo.INSTANCE,
                ClassRegistrationSetThree.INSTANCE, ClassRegistrationSetThreeAlt.INSTANCE, ClassRegistrationSetFive.INSTANCE,
                ClassRegistrationSetSix.INSTANCE, RegistryHolder3.INSTANCE, RegistryHolder4.INSTANCE, RegistryHolder5.INSTANCE,
                RegistryHolder6.INSTANCE, RegistryHolder7.INSTANCE, RegistryHolder8.INSTANCE, RegistryHolder9.INSTANCE,
                RegistryHolderA.INSTANCE, UnsupportedEncoder.INSTANCE, UnsupportedEncoder4.INSTANCE, UnsupportedEncoder5.INSTANCE,
                UnsupportedEncoder6.INSTANCE, UnsupportedEncoder7.INSTANCE, UnsupportedEncoder8.INSTANCE,
                UnsupportedEncoder9.INSTANCE, UnsupportedValueEncoder.INSTANCE};
        for (SchemaWriter encoder : unsupported) {
            assertThrows(EncodingError.class, () -> encoder.encode("x", writer));
        }
    }
}
