package app.coroutinesupport

import kotlinx.coroutines.CancellableContinuation

/** The suspended coroutine a task's completion resumes. */
typealias ResumableTask = CancellableContinuation<Any?>
