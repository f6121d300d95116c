package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow body: emits its values into the collector it is given.
 */
interface y_2<T> {
    suspend fun b(collector: FlowCollector<T>)
}
