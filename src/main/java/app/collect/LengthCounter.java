package app.collect;

import java.io.OutputStream;

/** Counts the bytes written to it and keeps none. */
public final class LengthCounter extends OutputStream {
    public final int kind;
    public long length;

    public LengthCounter(int kind) {
        this.kind = kind;
    }

    @Override
    public void write(int b) {
        length++;
    }

    @Override
    public void write(byte[] bytes, int offset, int count) {
        length += count;
    }
}
