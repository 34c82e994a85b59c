package output;

import app.concurrent.ResultCompleter;

/** A session writing output; finish() completes done once the output is marked finished. */
public class OutputSession {
    public final ResultCompleter done = new ResultCompleter();
    public boolean finished;

    public void finish() {
        if (finished) {
            done.set(null);
        }
    }
}
