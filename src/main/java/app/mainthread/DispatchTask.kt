/*
 * Runnable that resumes the stored continuation with Unit on the running thread, without
 * redispatching through the HandlerContext.
 */
package app.mainthread

import kotlinx.coroutines.CancellableContinuation

class DispatchTask(
    @JvmField val dispatcher: CancellableContinuation<Unit>,
    @JvmField val block: HandlerContext
) : Runnable {

    override fun run() {
        with(dispatcher) { block.resumeUndispatched(Unit) }
    }
}
