package io.flutter.plugins.firebase.auth;

/** The result of one Flutter call: success(value) on success, error(error) on failure. */
public interface PigeonResult {
    void success(Object value);

    void error(Exception error);
}
