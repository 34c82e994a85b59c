package io.flutter.plugins.localauth;

/** The outcome of a local authentication. */
public enum f_2 {
    SUCCESS, FAILURE
}
