/*
 * A main coroutine dispatcher built on an Android Handler. dispatch posts each block to the
 * handler, and delays are posted with postDelayed along with a cancellation hook. immediate gives
 * a twin that runs blocks in place when the caller is already on the handler's looper.
 */
package app.mainthread

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Dispatches coroutines onto the looper of its handler. The immediate variant runs them at once
 * when already on that looper.
 */
class HandlerContext(
    @JvmField val handler: Handler,
    private val invokeImmediately: Boolean = false
) : MainHandlerDispatcher() {

    /**
     * Made lazily, so a normal context builds its immediate twin at most once; the twin returns
     * itself.
     */
    override val immediate: MainCoroutineDispatcher by lazy {
        if (invokeImmediately) this else HandlerContext(handler, true)
    }

    /**
     * False only for the immediate variant running on the handler's own looper, so the block then
     * runs in place without posting.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val task = DispatchTask(continuation, this)
        // The delay is capped at Long.MAX_VALUE / 2, so adding a huge delay to the uptime clock
        // inside postDelayed cannot overflow.
        handler.postDelayed(task, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        // RemoveCallbackOnCancel is registered with this context and the posted task, to run if
        // the coroutine is cancelled.
        continuation.invokeOnCancellation(RemoveCallbackOnCancel(this, task))
    }

    override fun toString(): String = "HandlerContext(" + handler + ")"
}
