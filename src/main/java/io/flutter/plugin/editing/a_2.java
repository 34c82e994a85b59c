package io.flutter.plugin.editing;

/** A role of the plugin bridge with no members of its own. */
public interface a_2 {
}
