package components;

/** Builds one component's instance from the container's other instances. */
public interface InstanceFactory {
    Object buildInfo(Container container);
}
