package resources;

import app.concurrent.ResultCompleter;

/** A session over a resource; finish() completes done once the session is closed. */
public class ResourceSession {
    public final ResultCompleter done = new ResultCompleter();
    public boolean closed;

    public void finish() {
        if (closed) {
            done.set(null);
        }
    }
}
