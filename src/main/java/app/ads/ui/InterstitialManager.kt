/*
 * Keeps one loaded interstitial per manager and shows it only when a shared permission flag
 * allows. loadInterstitial stores the ad when the floor-loading call succeeds. showInterAndReload
 * passes that stored ad to the show call with a ReloadCallback, which starts a new load once the
 * ad is done. showInterOrRun is a static variant that shows through the API's own ad set instead.
 * Both show paths re-read AdTimer.interstitialAllowed from remote config only while it is false,
 * and run onDismiss directly when no ad is to be shown.
 */
package app.ads.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.amazic.ads.callback.InterCallback
import com.amazic.ads.service.AdmobApi
import com.amazic.ads.util.Admob
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.video.downloader.allvideodownloader.manager.MainActivity

class InterstitialManager {

    /**
     * Null until a load succeeds; a failed load leaves the previous value in place.
     */
    var interstitialAd: InterstitialAd? = null

    fun loadInterstitial(activity: Activity, listId: List<String>) {

        Admob.getInstance().loadInterAdsFloor(
            activity,
            listId,
            object : InterCallback() {

                override fun onAdLoadSuccess(ad: InterstitialAd) {
                    super.onAdLoadSuccess(ad)
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(i: LoadAdError?) {
                    super.onAdFailedToLoad(i)
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                }
            }
        )
    }

    companion object {

        @JvmStatic
        fun showInterOrRun(
            showAd: Boolean,
            activity: FragmentActivity,
            onDismiss: () -> Unit
        ) {
            if (!app.ads.AdTimer.interstitialAllowed) {
                app.ads.AdTimer.interstitialAllowed = RemoteConfig.shouldShowInterstitial(activity)
            }
            // Nested ifs: onDismiss runs at once when interstitials are not allowed or showAd is
            // false, so the caller's action still goes ahead.
            if (app.ads.AdTimer.interstitialAllowed)if (showAd) {
                AdmobApi.getInstance().showInterAll(activity, ActionCallback(onDismiss))
            } else {
                onDismiss.invoke()
            } else onDismiss.invoke()

        }
    }
    fun showInterAndReload(
        showAd: Boolean,
        listId: List<String>,
        activity: MainActivity,
        onDismiss: () -> Unit
    ) {
        if (!app.ads.AdTimer.interstitialAllowed) {
            app.ads.AdTimer.interstitialAllowed = RemoteConfig.shouldShowInterstitial(activity)
        }
        if (app.ads.AdTimer.interstitialAllowed)if (showAd) {
            Admob.getInstance().showInterAds(
                activity,
                interstitialAd,
                ReloadCallback(onDismiss, this,activity, listId)
            )
        } else {
            onDismiss.invoke()
        } else onDismiss.invoke()
    }

}
