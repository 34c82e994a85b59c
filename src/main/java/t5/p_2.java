package t5;

import java.util.Arrays;

/** An output prefix as a map key, equal by content. */
public final class p_2 {
    public final byte[] a;

    public p_2(byte[] prefix) {
        this.a = prefix;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof p_2 && Arrays.equals(a, ((p_2) other).a);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(a);
    }
}
