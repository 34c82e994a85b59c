/*
 * Computes a Poly1305 authenticator, holding 130-bit values as five 26-bit limbs in longs. The
 * code clamps r from key bytes 0 to 15 and feeds the message in 16-byte blocks into an accumulator
 * multiplied by r modulo 2^130 - 5. It then fully reduces the accumulator and adds s from key
 * bytes 16 to 31. readIntLe parses the key and each block, and writeIntLe emits the tag.
 */
package app.collect;

import io.flutter.plugins.firebase.firestore.Throws;
import java.util.Arrays;

public abstract class Poly1305 {
    /**
     * Returns the 16-byte Poly1305 tag of message under a 32-byte key; it throws IllegalArgumentException for any other key
     * length. Bytes 0–15 give r and bytes 16–31 give s. An empty message skips the loop, so the
     * tag equals s.
     */
    public static byte[] computeTag(byte[] key, byte[] message) {
        if (key.length != 32) {
            Throws.illegalArgument("The key length in bytes must be 32.");
            return null;
        }

        // Overlapping 4-byte reads at offsets 0, 3, 6, 9 and 12, shifted by 0, 2, 4, 6 and 8,
        // yield five 26-bit limbs. The masks also apply the standard Poly1305 clamp to r.
        long r0 = (readIntLe(key, 0) & 0x3ffffffL);
        long r1 = ((readIntLe(key, 3) >> 2) & 0x3ffff03L);
        long r2 = ((readIntLe(key, 6) >> 4) & 0x3ffc0ffL);
        long r3 = ((readIntLe(key, 9) >> 6) & 0x3f03fffL);
        long r4 = ((readIntLe(key, 12) >> 8) & 0xfffffL);

        // The limbs of 5·r fold product terms above 2^130 back down, because 2^130 ≡ 5 modulo
        // 2^130 - 5.
        long rr1 = r1 * 5L;
        long rr2 = r2 * 5L;
        long rr3 = r3 * 5L;
        long rr4 = r4 * 5L;

        byte[] block = new byte[17];
        long h0 = 0, h1 = 0, h2 = 0, h3 = 0, h4 = 0;
        int offset = 0;

        while (offset < message.length) {
            int blockLength = Math.min(16, message.length - offset);
            System.arraycopy(message, offset, block, 0, blockLength);
            // The appended 1 marks the end of the data. A 5-byte tail sets block[5] = 1, and the
            // fill below zeroes indices 6 to 16.
            block[blockLength] = 1;
            if (blockLength != 16) {
                Arrays.fill(block, blockLength + 1, 17, (byte) 0);
            }

            long t0 = h0 + (readIntLe(block, 0) & 0x3ffffffL);
            long t1 = h1 + ((readIntLe(block, 3) >> 2) & 0x3ffffffL);
            long t2 = h2 + ((readIntLe(block, 6) >> 4) & 0x3ffffffL);
            long t3 = h3 + ((readIntLe(block, 9) >> 6) & 0x3ffffffL);
            // For a full block, block[16] << 24 puts the appended 1 at bit 128. For a short block
            // it is 0, since that 1 lies inside the first 16 bytes.
            long t4 = h4 + ((readIntLe(block, 12) >> 8) & 0x3ffffffL | block[16] << 24);

            long d0 = t0 * r0 + t1 * rr4 + t2 * rr3 + t3 * rr2 + t4 * rr1;
            long d1 = t0 * r1 + t1 * r0 + t2 * rr4 + t3 * rr3 + t4 * rr2;
            long d2 = t0 * r2 + t1 * r1 + t2 * r0 + t3 * rr4 + t4 * rr3;
            long d3 = t0 * r3 + t1 * r2 + t2 * r1 + t3 * r0 + t4 * rr4;
            long d4 = t0 * r4 + t1 * r3 + t2 * r2 + t3 * r1 + t4 * r0;

            long c;
            h0 = d0 & 0x3ffffffL;
            c = d0 >> 26;
            d1 += c;
            h1 = d1 & 0x3ffffffL;
            c = d1 >> 26;
            d2 += c;
            h2 = d2 & 0x3ffffffL;
            c = d2 >> 26;
            d3 += c;
            h3 = d3 & 0x3ffffffL;
            c = d3 >> 26;
            d4 += c;
            h4 = d4 & 0x3ffffffL;
            c = d4 >> 26;
            h0 += c * 5;
            h1 += h0 >> 26;
            h0 = h0 & 0x3ffffffL;

            offset += blockLength;
        }

        // Full carry of the accumulator, then a constant-time reduction modulo 2^130 - 5
        h2 += h1 >> 26;
        h1 = h1 & 0x3ffffffL;
        h3 += h2 >> 26;
        h2 = h2 & 0x3ffffffL;
        h4 += h3 >> 26;
        h3 = h3 & 0x3ffffffL;
        h0 += (h4 >> 26) * 5;
        h4 = h4 & 0x3ffffffL;
        h1 += h0 >> 26;
        h0 = h0 & 0x3ffffffL;

        // g = h + 5 - 2^130; g4 goes negative exactly when h < 2^130 - 5, meaning h is already
        // fully reduced.
        long g0 = (h0 + 5);
        long g1 = h1 + (g0 >> 26);
        long g2 = h2 + (g1 >> 26);
        long g3 = h3 + (g2 >> 26);
        long g4 = h4 + (g3 >> 26) - (1L << 26);

        // mask is all ones when g4 is negative, which selects h, and zero otherwise, which selects
        // g, with no branch.
        long mask = g4 >> 63;
        g0 = g0 & 0x3ffffffL;
        g1 = g1 & 0x3ffffffL;
        g2 = g2 & 0x3ffffffL;
        g3 = g3 & 0x3ffffffL;

        long f0 = (h0 & mask) | (g0 & (~mask));
        long f1 = (h1 & mask) | (g1 & (~mask));
        long f2 = (h2 & mask) | (g2 & (~mask));
        long f3 = (h3 & mask) | (g3 & (~mask));
        long f4 = (h4 & mask) | (g4 & (~mask));

        // Repacks the limbs into four 32-bit words and adds s with a carry between words. The
        // carry out of the top word is dropped, so the tag is (h + s) mod 2^128.
        long u0 = readIntLe(key, 16) + ((f0 | (f1 << 26)) & 0xffffffffL);
        long u1 = readIntLe(key, 16 + 4) + (((f1 >> 6) | (f2 << 20)) & 0xffffffffL) + (u0 >> 32);
        long u2 = readIntLe(key, 16 + 8) + (((f2 >> 12) | (f3 << 14)) & 0xffffffffL) + (u1 >> 32);
        long u3 = readIntLe(key, 16 + 12) + (((f3 >> 18) | (f4 << 8)) & 0xffffffffL) + (u2 >> 32);

        u3 = u3 & 0xffffffffL;

        byte[] out = new byte[16];
        writeIntLe(out, u0 & 0xffffffffL, 0);
        writeIntLe(out, u1 & 0xffffffffL, 4);
        writeIntLe(out, u2 & 0xffffffffL, 8);
        writeIntLe(out, u3, 12);
        return out;
    }

    /**
     * The final mask makes the result unsigned, in 0 to 2^32 - 1, even when the top byte has bit 7
     * set.
     */
    public static long readIntLe(byte[] src, int offset) {
        return ((src[offset] & 0xff)
                | (src[offset + 1] & 0xff) << 8
                | (src[offset + 2] & 0xff) << 16
                | (src[offset + 3] & 0xff) << 24)
                & 0xffffffffL;
    }

    public static void writeIntLe(byte[] dst, long value, int offset) {
        for (int i = 0; i < 4; i++) {
            dst[offset + i] = (byte) (value & 0xff);
            value = value >> 8;
        }
    }

}
