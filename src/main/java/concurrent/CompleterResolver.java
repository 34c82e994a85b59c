package concurrent;

import app.concurrent.ResultCompleter;

/** Starts the work that completes a future through its completer; returns a tag for the future. */
public interface CompleterResolver {
    Object attachCompleter(ResultCompleter completer) throws Exception;
}
