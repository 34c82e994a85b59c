package app.flow

/** A cold stream of values, produced anew for each collector. */
interface DataStream {
    suspend fun collect(collector: StreamCollector)
}
