package transport;

/** A resource made on first use and closed when its last user lets go. */
public interface SharedResource {
    Object create();

    void close(Object resource);
}
