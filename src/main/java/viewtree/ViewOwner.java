package viewtree;

/** The owner a view tree hands out. */
public interface ViewOwner {
}
