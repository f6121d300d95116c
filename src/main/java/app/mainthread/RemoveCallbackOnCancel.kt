/*
 * Cancellation handler that removes the pending DispatchTask from the owner's handler, whatever
 * the cause, including null.
 */
package app.mainthread

@Suppress("OVERRIDE_BY_INLINE")
class RemoveCallbackOnCancel(
    @JvmField val owner: HandlerContext,
    @JvmField val callback: DispatchTask
) : (Throwable?) -> Unit {

    override inline fun invoke(cause: Throwable?) {
        owner.handler.removeCallbacks(callback)
    }
}
