package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow body: emits its values into the collector it is given.
 */
interface FlowBody<T> {
    suspend fun collectSafely(collector: FlowCollector<T>)
}
