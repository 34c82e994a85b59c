package app.collect;

import java.util.concurrent.Future;

/**
 * A future others may listen to. No file adds listeners, so it declares nothing more.
 */
public interface ListenableTask extends Future {
}
