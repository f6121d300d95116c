/*
 * Builds main-looper Handlers whose messages are asynchronous, picking the API 28 factory or the
 * older hidden constructor by SDK level.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {

    init {
        // Failures while building the main HandlerContext are caught here, so they do not escape
        // object initialization.
        runCatching {
            HandlerContext(createMainHandler(Looper.getMainLooper()))
        }.getOrNull() as MainHandlerDispatcher?
    }

    @Volatile
    private var choreographer: Choreographer? = null

    fun createMainHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    .newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Only a missing constructor falls back to a plain, synchronous Handler; other
                // reflection errors propagate.
                Handler(looper)
            }
        }
    }
}
