package crypto.primitives;

import java.util.Arrays;

/** An output prefix as a map key, equal by content. */
public final class Prefix {
    public final byte[] bytes;

    public Prefix(byte[] prefix) {
        this.bytes = prefix;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Prefix && Arrays.equals(bytes, ((Prefix) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
