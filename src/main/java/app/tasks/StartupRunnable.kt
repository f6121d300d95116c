/*
 * Runs one of ten actions chosen by taskType, casting the single param to the type that action
 * needs; any taskType outside 0 to 8 falls to the last branch. Most branches hand param to one
 * static or instance call. Branch 8 sets up remote config for SplashActivity: it submits two setup
 * tasks, loads defaults from an XML resource into a map, writes them as a CacheEntry, then starts
 * fetchAndActivate with RemoteConfigCompleteListener attached. Non-nullable casts fail on a null
 * param; nullable ones pass null through.
 */
package app.tasks

import android.content.Context
import android.util.Log
import com.video.downloader.allvideodownloader.manager.R
import com.amazic.ads.callback.AdCallback
import com.amazic.ads.util.AppOpenManager
import com.applovin.impl.pu
import com.google.android.gms.tasks.Tasks
import com.ironsource.ph
import com.ironsource.th
import com.ironsource.xl
import com.video.downloader.allvideodownloader.manager.activity.SplashActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import r1.a0_2
import splash.RemoteConfigCompleteListener
import configcache.CacheEntry
import remoteconfig.AppHolder
import y6.l_2
import y6.m_2
import java.io.IOException
import java.util.HashMap

class StartupRunnable(@JvmField val param: Any?, @JvmField val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                // param must be a non-null Context; a null or other type fails the cast before
                // writeProfile runs.
                androidx.profileinstaller.ProfileInstaller.writeProfile(param as Context)

            }

            1 -> {
                AppOpenManager.d(param as AdCallback?)

            }

            2 -> {
                com.applovin.exoplayer2.ui.b_2.b(param as com.applovin.exoplayer2.ui.b_2?)

            }

            3 -> {
                val cacheManager = param as m_2
                // The l_2 listener is built around the same m_2 instance it is then registered on
                // through d.a.
                val onBannerAdLoadListener = l_2(cacheManager)
                cacheManager.d.a(onBannerAdLoadListener)

            }

            4 -> {
                val acceptExternalCardActivity = param as e7.i_2
                val bundle =
                    acceptExternalCardActivity.W()
                // The bundle from W is passed both directly and wrapped in a0_2 with 4; h.c runs
                // only after b0 returns.
                acceptExternalCardActivity.b0(bundle, 1036, a0_2(bundle, 4))
                acceptExternalCardActivity.h.c()
            }

            5 -> {
                ph.h(param as ph?)
            }

            6 -> {
                th.o(param as th?)
            }

            7 -> {
                xl.i(param as xl?)

            }

            8 -> {
                val activity = param as SplashActivity
                val onComplete = RemoteConfigCompleteListener(activity)
                val appHolder = AppHolder.getInstance()
                // Tasks.call runs ec.d_2 on appHolder.c; the returned task is not awaited, so the
                // later steps do not wait for it.
                Tasks.call(appHolder.c, ec.d_2(appHolder))
                val settingsBuilder = ec.k_2.a_2()
                // The builder field a is set to 3600 before the settings object is built from it
                // and submitted the same way.
                settingsBuilder.a = 3600L
                val configSettings = ec.k_2(settingsBuilder)
                val instance = AppHolder.getInstance()
                Tasks.call(instance.c, ec.e_2(instance, configSettings))
                val firebaseConfig = AppHolder.getInstance()
                // Collects key-to-value strings from the XML; it stays empty if resources are
                // missing and keeps entries parsed before any error.
                val defaults = HashMap<String, Any>()
                try {
                    val resources = firebaseConfig.a.resources
                    if (resources == null) {
                        Log.e(
                            "FirebaseRemoteConfig",
                            "Could not find the resources of the current context while trying to set defaults from an XML."
                        )
                    } else {
                        // Expects entry elements holding key and value children. Example: entry
                        // with key k and value v yields START_TAG key, TEXT k, END_TAG key, then
                        // the same for value, and END_TAG entry stores k to v.
                        val parser = resources.getXml(R.xml.remote_config_defaults)
                        var entryKey: String? = null
                        var entryValue: String? = null
                        var tagName: String? = null
                        var eventType = parser.eventType
                        while (true) {
                            if (eventType == XmlPullParser.END_DOCUMENT) {
                                // End of XML doc
                                break
                            }
                            when (eventType) {
                                XmlPullParser.START_TAG -> {
                                    // Only the most recent start tag decides where the following
                                    // text goes.
                                    tagName = parser.name
                                }

                                XmlPullParser.END_TAG -> {
                                    if (parser.name == "entry") {
                                        if (entryKey != null && entryValue != null) {
                                            // A repeated key overwrites the earlier value, so the
                                            // last entry wins.
                                            defaults.put(entryKey, entryValue)
                                        } else {
                                            Log.w(
                                                "FirebaseRemoteConfig",
                                                "An entry in the defaults XML has an invalid key and/or value tag."
                                            )
                                        }
                                        // Resetting both halves stops one entry's key or value
                                        // from leaking into the next.
                                        entryKey = null
                                        entryValue = null
                                    }
                                    // Clearing the tag means any text after a closing tag is
                                    // ignored until the next start tag.
                                    tagName = null
                                }

                                XmlPullParser.TEXT -> {
                                    if (tagName != null) {
                                        // Text under any tag other than key or value, including
                                        // entry itself, is logged and skipped.
                                        when (tagName) {
                                            "key" -> entryKey = parser.text
                                            "value" -> entryValue = parser.text
                                            else -> Log.w(
                                                "FirebaseRemoteConfig",
                                                "Encountered an unexpected tag while parsing the defaults XML."
                                            )
                                        }
                                    }
                                }

                                else -> {
                                }
                            }
                            // next advances to the following event; an END_DOCUMENT result ends
                            // the loop on the next pass.
                            eventType = parser.next()
                        }
                    }
                } catch (e: XmlPullParserException) {
                    // A parse error stops reading but keeps what was collected, and setup
                    // continues with that partial map.
                    Log.e(
                        "FirebaseRemoteConfig",
                        "Encountered an error while parsing the defaults XML file.",
                        e
                    )
                } catch (e: IOException) {
                    Log.e(
                        "FirebaseRemoteConfig",
                        "Encountered an error while parsing the defaults XML file.",
                        e
                    )
                }
                val config: CacheEntry
                try {
                    val jsonArray = CacheEntry.g
                    val baseVariantIds = JSONArray()
                    val jsonObject = JSONObject()
                    val mapColumnValueAsJson = JSONObject(defaults)
                    // The defaults map becomes a JSON object; the other arguments are
                    // CacheEntry.g, an empty array, an empty object and 0.
                    config =
                        CacheEntry(mapColumnValueAsJson, jsonArray, baseVariantIds, jsonObject, 0L)
                } catch (e: JSONException) {
                    Log.e(
                        "FirebaseRemoteConfig",
                        "The provided defaults map could not be processed.",
                        e
                    )
                    // If the defaults cannot be turned into JSON, nothing is written, but the
                    // fetch and the completion listener still run before returning.
                    val localVoid = AppHolder.getInstance().fetchAndActivate()
                    localVoid.addOnCompleteListener(onComplete)
                    return
                }
                // onComplete below is attached to the task from AppHolder.getInstance().fetchAndActivate(), not chained after
                // this write.
                firebaseConfig.f.d(config).onSuccessTask(
                    za.m_2.INSTANCE,
                    pu(5)
                )
                // This is the normal path's only fetch; the JSON failure path returns before
                // reaching it, so the fetch starts once per run.
                val localVoid = AppHolder.getInstance().fetchAndActivate()
                localVoid.addOnCompleteListener(onComplete)

            }

            else -> {
                // Every taskType not matched above, including negatives and values above 8, lands
                // here.
                com.vungle.ads.m_2.c(param as com.vungle.ads.internal.executor.g_2)
            }
        }
    }
}
