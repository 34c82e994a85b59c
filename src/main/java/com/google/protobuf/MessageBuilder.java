package com.google.protobuf;

/** A message builder: instance is the message being built; copyOnWrite() copies it first when buildPartial() has already handed it out. */
public abstract class MessageBuilder {
    public Object instance;
    private boolean built;

    protected MessageBuilder(Object message) {
        this.instance = message;
    }

    public final void copyOnWrite() {
        if (built) {
            instance = copy(instance);
            built = false;
        }
    }

    public Object buildPartial() {
        built = true;
        return instance;
    }

    protected abstract Object copy(Object message);
}
