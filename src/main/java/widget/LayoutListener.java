package widget;

/** A role of the plugin bridge with no members of its own. */
public interface LayoutListener {
}
