package viewtree;

/** Gives the owner of a view tree. */
public interface ViewCallback {
    ViewOwner getOwner();
}
