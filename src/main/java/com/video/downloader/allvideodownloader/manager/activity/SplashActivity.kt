/*
 * Shows the splash screen, requests ad consent, sets up ads and then moves on to LanguageActivity.
 * With a network, onCreate requests UMP consent, starts Admob if ads are allowed, and calls
 * initAds after 2.5 s; without a network it opens the language screen after 3 s. initAds waits for
 * the ad API, may load a splash banner, and reaches loadSplash either directly or after the banner
 * shows or fails. loadSplash chooses open or interstitial splash ads from remote flags and
 * consent. Both ad callbacks lead to openLanguageScreen, and onResume lets a failed splash ad
 * retry.
 */
package com.video.downloader.allvideodownloader.manager.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.amazic.ads.callback.AdCallback
import com.amazic.ads.callback.ApiCallBack
import com.amazic.ads.callback.BannerCallBack
import com.amazic.ads.callback.InterCallback
import com.amazic.ads.service.AdmobApi
import com.amazic.ads.util.Admob
import com.amazic.ads.util.AdsConsentManager
import com.amazic.ads.util.AdsSplash
import com.amazic.ads.util.AppOpenManager
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import com.video.downloader.allvideodownloader.manager.R
import com.video.downloader.allvideodownloader.manager.language.LanguageActivity
import app.ads.ui.AppUtils
import app.ads.ui.RemoteConfig
import network.CheckNetWork
import app.screens.ImmersiveActivity
import app.ads.AdTimer
import app.tasks.StartupRunnable

class SplashActivity : ImmersiveActivity() {

    /**
     * Stays null until loadSplash runs, so the retry in onResume does nothing before then.
     */
    private var splashAd: AdsSplash? = null

    /**
     * This callback and interSplashCallback both move on to openLanguageScreen when the splash ad
     * flow reports its next action.
     */
    private val openSplashCallback = object : AdCallback() {
        override fun onNextAction() {
            super.onNextAction()
            openLanguageScreen()
        }
    }

    private val interSplashCallback = object : InterCallback() {
        override fun onNextAction() {
            super.onNextAction()
            openLanguageScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // The status bar is drawn white and the light-status-bar flag switches its icons to dark.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = ContextCompat.getColor(this, android.R.color.white)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // Touch the shared date format so it is set up before anything else
        AppUtils.dateFormat
        // Records when the splash started, as a shared timestamp in AdTimer.
        AdTimer.startTime = System.currentTimeMillis()
        // Fills the remote flags ("remote_fill") from Remote Config, defaults first.
        StartupRunnable(this, 8).run()
        val llRing = findViewById<LinearLayout>(R.id.ll_bottom)

        FirebaseAnalytics.getInstance(this).logEvent("splash_open", Bundle())
        Log.e("ccccc", "onPageSelected: " + "splash_open")
        if (CheckNetWork.instance == null) {
            CheckNetWork.instance = CheckNetWork()
        }
        // The CheckNetWork instance is created at most once, just above.
        if (CheckNetWork.isNetworkAvailable(this)) {
            AdsConsentManager(this)
                .requestUMP(object : AdsConsentManager.UMPResultListener {
                    override fun onCheckUMPSuccess(canLoadAndShowAds: Boolean) {
                        if (canLoadAndShowAds) {
                            Admob.getInstance().initAdmod(this@SplashActivity.applicationContext)
                            AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity::class.java)
                        }
                        // This delay runs whether or not consent allows ads, so initAds is always
                        // reached on this path.
                        Handler(Looper.getMainLooper()).postDelayed({
                            initAds()
                        }, 2500)
                    }
                })

        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                openLanguageScreen()
            }, 3000)

        }
    }

    /**
     * Left empty, so a back press during the splash does nothing.
     */
    override fun onBackPressed() {
    }

    fun initAds() {
        // The remaining setup runs in onReady once the ad API reports ready.
        AdmobApi.getInstance().init(this, "http://203.0.113.10", getString(R.string.app_id), object : ApiCallBack() {
            override fun onReady() {
                super.onReady()
                // App open
                if (AdmobApi.getInstance().listIDAppOpenResume.isNotEmpty()) {
                    AppOpenManager.getInstance().initApi(application)
                }

                // Banner
                if (RemoteConfig.getRemoteFlag(this@SplashActivity, "banner_splash") && AdsConsentManager.getConsentResult(this@SplashActivity))  {
                    findViewById<View>(R.id.fr_ads).visibility = View.VISIBLE
                    Admob.getInstance().loadBannerFloor(
                        this@SplashActivity,
                        AdmobApi.getInstance().getListIDByName("banner_splash" ),
                    object : BannerCallBack() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            super.onAdFailedToLoad(error)
                            loadSplash()
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            // Splash ads start 200 ms after the banner's impression.
                            Handler(Looper.getMainLooper()).postDelayed({
                                loadSplash()
                            }, 200)

                        }
                    })
                } else {
                    findViewById<View>(R.id.fr_ads).visibility = View.INVISIBLE
                    loadSplash()
                }
            }
        })
    }

    fun loadSplash() {
        try {
            // A missing or empty stored value falls back to "30_70", and the string is passed
            // unchanged to AdsSplash.init.
            val rateAoaInterSplash =
                getSharedPreferences("remote_fill", MODE_PRIVATE)
                    .getString("rate_aoa_inter_splash", "")!!
                    .ifEmpty { "30_70" }

            // Each splash ad type needs both its own remote flag and consent.
            val isShowOpenSplash = RemoteConfig.getRemoteFlag(this, "open_splash" ) && AdsConsentManager.getConsentResult(this)
            val isShowInterSplash = RemoteConfig.getRemoteFlag(this, "inter_splash" ) && AdsConsentManager.getConsentResult(this)


            splashAd = AdsSplash.init(
                isShowInterSplash,
                isShowOpenSplash,
                rateAoaInterSplash
            )

            splashAd?.showAdsSplashApi(
                this,
                openSplashCallback,
                interSplashCallback
            )

            Log.d("AdmobLog", "isShowOpenSplash: $isShowOpenSplash")
            Log.d("AdmobLog", "isShowInterSplash: $isShowInterSplash")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume again turns off app-open handling for this activity, then lets splashAd
        // retry a splash ad that failed to show.
        AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity::class.java)
        splashAd?.onCheckShowSplashWhenFail(
            this,
            openSplashCallback,
            interSplashCallback
        )
    }

    fun openLanguageScreen() {
        val i = Intent(this@SplashActivity, LanguageActivity::class.java)
        startActivity(i)
        // Finishing removes the splash from the back stack, so back from the language screen does
        // not return here.
        finish()
    }

}
