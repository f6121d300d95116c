package app.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import flow.SafeCollector

/**
 * Runs the flow's block against a wrapped collector and releases the
 * wrapper once collection ends, normally or by an exception.
 */
public abstract class AbstractFlow<T : Any?> : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            (this as FlowBody<T>).collectSafely(safeCollector)
        } finally {
            // Runs whether the block returns, throws or is cancelled, so the wrapper is always
            // released.
            safeCollector.releaseIntercepted()
        }
    }
}
