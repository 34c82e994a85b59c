package app.store

import app.flow.DataStream

/** A data store: the stream of its values and an atomic update. */
interface ValueStore {
    fun getStream(): DataStream

    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}
