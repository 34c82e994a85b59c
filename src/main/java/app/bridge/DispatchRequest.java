package app.bridge;

/** The request a dispatched result answers. */
public class DispatchRequest {
}
