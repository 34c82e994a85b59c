package app.flowinternal

import app.flow.StreamCollector
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

/** Forwards emits to the downstream collector, only from the collecting coroutine's job, until it is released. */
class CheckedCollector(private val downstream: StreamCollector, private val context: CoroutineContext) : StreamCollector {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Flow collector is released" }
        check(currentCoroutineContext()[Job] === context[Job]) { "Flow invariant is violated: emission from another coroutine" }
        downstream.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
