package app.flow

/** Takes the values a stream emits. */
fun interface StreamCollector {
    suspend fun emit(value: Any?)
}
