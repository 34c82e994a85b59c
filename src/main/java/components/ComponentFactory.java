package components;

/** Builds a component from the container. */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
