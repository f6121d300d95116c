/*
 * Interstitial callback that runs onDismiss and then has the manager load the next ad when the
 * user closes the ad, the ad fails to load, or the next-action event fires.
 */
package app.ads.ui

import android.app.Activity
import com.amazic.ads.callback.InterCallback
import com.google.android.gms.ads.LoadAdError
import com.video.downloader.allvideodownloader.manager.MainActivity

class ReloadCallback(
    val onDismiss: () -> Unit,
    val manager: InterstitialManager,
    activity: MainActivity,
    val listId: List<String>
) : InterCallback() {
    /**
     * Kept as a plain Activity, the type loadInterstitial takes.
     */
    val activity: Activity

    init {
        this.activity = activity
    }

    override fun onAdClosedByUser() {
        super.onAdClosedByUser()
        onDismiss()

        manager.loadInterstitial(activity, listId)
    }

    override fun onAdFailedToLoad(i: LoadAdError?) {
        super.onAdFailedToLoad(i)
        onDismiss()
        manager.loadInterstitial(activity, listId)
    }

    override fun onNextAction() {
        super.onNextAction()
        onDismiss()
        manager.loadInterstitial(activity, listId)
    }

}
