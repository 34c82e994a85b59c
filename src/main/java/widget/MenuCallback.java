package widget;

/** The listener an action menu view tells of a chosen item. */
public interface MenuCallback {
}
