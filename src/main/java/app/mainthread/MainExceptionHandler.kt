/*
 * Coroutine exception handler that, only on API 26 and 27, passes the exception and current thread
 * to the handler returned by Thread's static getUncaughtExceptionPreHandler, if that result is an
 * UncaughtExceptionHandler. The reflective lookup runs once, and its result is cached in a
 * volatile field and reused on later calls.
 */
package app.mainthread

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class MainExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    @Suppress("ObjectPropertyName")
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT !in Build.VERSION_CODES.O..27) return

        var preHandler = _preHandler
        if (preHandler !== this) {
            preHandler = preHandler as Method?
        } else {
            preHandler = try {
                Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf {
                    Modifier.isPublic(it.modifiers) and Modifier.isStatic(it.modifiers)
                }
            } catch (e: Throwable) {
                null
            }
            _preHandler = preHandler
        }

        (preHandler?.invoke(null) as? Thread.UncaughtExceptionHandler)
            ?.uncaughtException(Thread.currentThread(), exception)
    }
}
