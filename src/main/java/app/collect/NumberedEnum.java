package app.collect;

/** An enum written by its protobuf number rather than its ordinal. */
public interface NumberedEnum {
    int number();
}
