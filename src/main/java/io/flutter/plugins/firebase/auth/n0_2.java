package io.flutter.plugins.firebase.auth;

/** The result of one Flutter call: a(value) on success, b(error) on failure. */
public interface n0_2 {
    void a(Object value);

    void b(Exception error);
}
