package functions;

import app.concurrent.ResultCompleter;

/** Starts work that completes the given completer, and returns a label of it. */
public interface CompleterFunction {
    Object invoke(ResultCompleter completer);
}
