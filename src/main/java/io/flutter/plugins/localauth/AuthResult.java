package io.flutter.plugins.localauth;

/** The outcome of a local authentication. */
public enum AuthResult {
    SUCCESS, FAILURE
}
