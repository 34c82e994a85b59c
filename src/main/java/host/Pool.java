package host;

import java.util.ArrayDeque;

/** Tasks waiting their turn; drain runs them in order. */
public class Pool {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public static void drain(Pool pool) {
        Runnable task;
        while ((task = pool.tasks.poll()) != null) {
            task.run();
        }
    }
}
