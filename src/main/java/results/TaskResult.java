package results;

/** The result a task completes with, for a ResultDispatcher. */
public class TaskResult {
}
