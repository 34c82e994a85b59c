package app.util;

/** Gives a value. */
public interface Supplier {
    Object get();
}
