/*
 * Guards for a GL renderer that throw IllegalStateException when the initialization flag or the
 * calling thread is not what a call requires.
 */
package gl;

/** State checks of a GL renderer. */
public final class GlChecks {
    private GlChecks() {}

    /**
     * expected true requires an initialized renderer, and false requires one that is not yet
     * initialized; the message says which check failed.
     */
    public static void checkInitialized(boolean initialized, boolean expected) {
        if (initialized != expected) {
            throw new IllegalStateException(expected ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    public static void checkThread(Thread glThread) {
        if (Thread.currentThread() != glThread) {
            throw new IllegalStateException("Method call must be called on the GL thread.");
        }
    }
}
