package app.transport;

/** The registry of transport backends. */
public final class BackendRegistry {
}
