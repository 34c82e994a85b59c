package components;

/** Hands out the instances registered under their class. */
public interface Container {
    Object get(Class type);
}
