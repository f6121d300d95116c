/*
 * Runs one of eleven actions chosen by taskType, casting param1 and param2 to whatever that action
 * needs; any taskType outside 0 to 9 falls to the last branch. Branches 0, 3 and 4 carry their own
 * logic: a delayed post to the main looper, buffering and flush scheduling of app events, and a
 * capped prepend to a shared list. The others mostly forward their params to one call.
 */
package app.tasks

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.profileinstaller.ProfileInstallerInitializer
import b9.j0_2
import c9.p_2
import com.facebook.appevents.j_2
import com.facebook.appevents.m_2
import com.facebook.appevents.o_2
import com.facebook.appevents.r_2
import com.facebook.appevents.w_2
import com.ironsource.gh
import com.ironsource.gn
import com.ironsource.kh
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.vh
import com.ironsource.zl
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import r1.v_2
import java.util.Collections
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.max

class SwitchRunnable(@JvmField val taskType: Int, @JvmField val param1: Any?, @JvmField val param2: Any?) :
    Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val profileInstaller = param1 as ProfileInstallerInitializer
                val context = param2 as Context?
                val mainHandler =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Handler.createAsync(
                        Looper.getMainLooper()
                    ) else Handler(Looper.getMainLooper())
                // nextInt(max(1000, 1)) is nextInt(1000), giving 0 to 999, so ContextRunnable runs
                // 5000 to 5999 ms later.
                mainHandler.postDelayed(
                    ContextRunnable(context, 0),
                    (Random().nextInt(
                        max(1000, 1)
                    ) + 5000).toLong()
                )
            }

            1 -> {
                val wrapper = param1 as v_2
                Collections.emptyList<Any>()
                // This branch always ends in a NullPointerException.
                throw NullPointerException()
            }

            2 -> {
                val btn = param1 as com.applovin.impl.adview.a_2?
                val event = param2 as MotionEvent?
                com.applovin.impl.adview.a_2.e(btn, event)
            }

            3 -> {
                val accessTokenAppId = param1 as com.facebook.appevents.a_2
                val newEvents = param2 as com.facebook.appevents.d_2
                j_2.a
                // All event work is skipped when n5.a_2.b returns true for j_2's class; any
                // Throwable inside goes to n5.a_2.a with that class instead of propagating.
                if (!n5.a_2.b(j_2::class.java)) {
                    try {
                        val eventCollection = j_2.c
                        // The lookup and the append share a lock on j_2.c; if c returns null for
                        // the app id, newEvents are dropped.
                        synchronized(eventCollection) {
                            val eventsToPersist: w_2? = eventCollection.c(accessTokenAppId)
                            eventsToPersist?.a(newEvents)
                        }
                        o_2.c
                        // Flushes at once when the stored count exceeds j_2.b and the mode is not
                        // EXPLICIT_ONLY; otherwise schedules j_2.f in 15 seconds unless j_2.e
                        // already holds a scheduled task.
                        if (o_2.a_2.b() != m_2.EXPLICIT_ONLY && j_2.c.b() > j_2.b) {
                            j_2.d(r_2.EVENT_THRESHOLD)
                        } else if (j_2.e == null) {
                            j_2.e = j_2.d.schedule(
                                j_2.f,
                                15L,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (th: Throwable) {
                        n5.a_2.a(j_2::class.java, th)
                    }
                }
            }

            4 -> {
                val log = param1 as Int
                @Suppress("UNCHECKED_CAST")
                val events = param2 as List<Nothing>

                // Acts only when log is absent from x4.f_2.a and present in x4.f_2.b.
                if (!x4.f_2.a.contains(log) && x4.f_2.b.contains(log)) {
                    // The counter allows five prepends, with e going from 0 to 5; the sixth
                    // qualifying call clears the list and resets e to 0.
                    if (x4.f_2.e >= 5) {
                        x4.f_2.b().clear()
                        x4.f_2.e = 0
                    } else {
                        // Index 0 puts the new events ahead of earlier ones while keeping their
                        // own order.
                        x4.f_2.b().addAll(0, events)
                        x4.f_2.e++
                    }
                }
            }

            5 -> {
                val diskIOThreadExecutor = param1 as f7.k_2.a_2
                val cacheKey = param2 as g7.e_2
                synchronized(cacheKey) {}
                val eventListener = diskIOThreadExecutor.b
                j0_2.a
                eventListener.H(cacheKey)
            }

            6 -> {
                val diskIOThreadExecutor = param1 as p_2.a_2
                val cacheKey = param2 as g7.e_2?
                j0_2.a
                diskIOThreadExecutor.b.z(cacheKey)
            }

            7 -> {
                val listener = param1 as gh?
                val adInfo = param2 as LevelPlayAdInfo?
                gh.s(listener, adInfo)
            }

            8 -> {
                // Both params are cast to nullable types in this and the following branches, so
                // null values are passed through.
                kh.m(param1 as AdInfo?, param2 as kh?)
            }

            9 -> {
                val listener = param1 as LevelPlayInitListener?
                vh.f(listener, param2 as gn?)
            }

            else -> {
                // Every taskType not matched above lands here.
                val adapterWrapper =
                    param1 as zl?
                val ironSourceError = param2 as IronSourceError?
                zl.c(adapterWrapper, ironSourceError)
            }
        }
    }
}
