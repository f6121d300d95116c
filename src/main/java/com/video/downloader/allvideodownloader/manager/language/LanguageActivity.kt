/*
 * Shows a language picker built from a fixed list of seven languages, with a done button and a
 * native ad. onCreate applies the saved language, logs an open event, and picks which item to
 * preselect from the device language, the saved language and the "nativeLanguage" preference. The
 * saved language may then be moved to the top of the list. LanguageDoneListener handles the done
 * button, and immersive system-bar flags are reapplied whenever the window regains focus.
 */
package com.video.downloader.allvideodownloader.manager.language

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.amazic.ads.service.AdmobApi
import com.amazic.ads.util.Admob
import com.amazic.ads.util.AdsConsentManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.video.downloader.allvideodownloader.manager.R

import app.ads.ui.LocaleHelper
import app.ads.ui.NativeAdCallback
import app.ads.ui.RemoteConfig
import app.screens.ImmersiveActivity
import ui.language.LanguageAdapter
import ui.language.LanguageDoneListener
import ui.language.LanguageHost
import ui.language.LanguageItem

class LanguageActivity : ImmersiveActivity(), LanguageHost {
    private lateinit var languageAdapter: LanguageAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var doneButton: ImageView
    lateinit var adContainer: FrameLayout
    /**
     * Starts as a blank LanguageItem. onCreate changes it to English when the device language is
     * not listed, and to the saved language when that item is moved to the top.
     */
    lateinit var selectedLanguage: LanguageItem
    private lateinit var prefs: SharedPreferences

    init {
        selectedLanguage = LanguageItem()
    }

    /**
     * Ends the whole process with status 0 instead of returning to a previous screen.
     */
    override fun onBackPressed() {
        System.exit(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so the screen inflates with the saved
        // language applied.
        LocaleHelper.applyLanguage(this)
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("language_fo_open", bundle)
        Log.e("ccccc", "onPageSelected: " + "language_fo_open")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        prefs = getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
        adContainer = findViewById(R.id.fr_ads)
        recyclerView = findViewById(R.id.rcl_language)
        doneButton = findViewById(R.id.iv_done)
        var countLanguage = 0
        val languages = ArrayList<LanguageItem>()
        val currentLanguage = LocaleHelper.getSavedLanguage(this@LanguageActivity)
        languages.add(LanguageItem("English", "en", R.drawable.ic_english_flag))
        languages.add(LanguageItem("Hindi", "hi", R.drawable.ic_hindi_flag))
        languages.add(LanguageItem("Spanish", "es", R.drawable.ic_spanish_flag))
        languages.add(LanguageItem("French", "fr", R.drawable.ic_french_flag))
        languages.add(LanguageItem("Portuguese", "pt", R.drawable.ic_portuguese_flag))
        languages.add(LanguageItem("Indonesian", "in", R.drawable.ic_indonesia_flag))
        languages.add(LanguageItem("German", "de", R.drawable.ic_german_flag))

        // Only the first system locale's language code is compared against the list codes.
        val currentDeviceLanguage =
            Resources.getSystem().configuration.locales[0].language

        //check install language for apply default language
        for (i in languages.indices) {
            if (languages[i].code == currentDeviceLanguage) {
                countLanguage++
            }
        }
        // Example: a device language of "ja" matches no code, so the count stays 0 and English
        // becomes the selection.
        if (countLanguage == 0) selectedLanguage =
            LanguageItem("English", "en", R.drawable.ic_english_flag)
        // The two halves of the condition differ only in the preference value, so a match on
        // currentLanguage is all that is needed. The preference then decides whether the match is
        // just marked or also moved to the top.
        for (i in languages.indices) {
            if (!prefs.getBoolean("nativeLanguage", false) && currentLanguage == languages[i].code || prefs.getBoolean(
                    "nativeLanguage",
                    false
                ) && currentLanguage == languages[i].code
            ) {
                if (prefs.getBoolean("nativeLanguage", false)) {
                    languages[i].isSelected = true
                } else {
                    val item: LanguageItem? = languages[i]
                    item!!.isSelected = true
                    selectedLanguage = item
                    // The list is changed while being walked by index, so the loop must break
                    // right after the move. Example: a saved "fr" at index 3 gives French,
                    // English, Hindi, Spanish, Portuguese, Indonesian, German.
                    languages.remove(languages[i])
                    languages.add(0, item!!)
                    break
                }
            }
        }
        languageAdapter =
            LanguageAdapter(
                this@LanguageActivity,
                languages,
                this@LanguageActivity
            )
        recyclerView.adapter = languageAdapter

        doneButton.setOnClickListener(
            LanguageDoneListener(this)
        )

        //Ads
        val listNativeKeys: MutableList<String?> =
            AdmobApi.getInstance().getListIDByName("native_language_new")
        // Ad ids come from "native_language_new", but showing the ad depends on the
        // "native_language" flag and on consent; otherwise the container is emptied.
        val isShowNative = RemoteConfig.getRemoteFlag(
            this@LanguageActivity,
            "native_language"
        ) && AdsConsentManager.getConsentResult(this@LanguageActivity)
        if (isShowNative) {
            Admob.getInstance().loadNativeAd(
                this@LanguageActivity, listNativeKeys, NativeAdCallback(
                    this@LanguageActivity,
                    R.layout.ads_native_exit,
                    adContainer
                )
            )
        } else adContainer.removeAllViews()
    }

    /**
     * Sticky immersive mode hides the status and navigation bars. The flags are set again each
     * time focus returns, so the bars are hidden again after the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val window: Window? = getWindow()
            if (window != null) {
                window.decorView.systemUiVisibility =
                    ((View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                            )
            }
        }
    }
}
