package function;

/** Maps one value to another, synchronously. */
public interface Mapper {
    Object map(Object input);
}
