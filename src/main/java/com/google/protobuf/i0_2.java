package com.google.protobuf;

/** A message builder: b is the message being built; d() copies it first when b() has already handed it out. */
public abstract class i0_2 {
    public Object b;
    private boolean built;

    protected i0_2(Object message) {
        this.b = message;
    }

    public final void d() {
        if (built) {
            b = copy(b);
            built = false;
        }
    }

    public Object b() {
        built = true;
        return b;
    }

    protected abstract Object copy(Object message);
}
